/*
 * Overrides BaseActivity's prepare with an empty body, as a base for full-screen styled
 * activities.
 */
package com.zalronix.zybuilder.activity;

/**
 * 全屏样式的基类
 */

public abstract class FullScreenBaseActivity extends BaseActivity{



    @Override
    protected void prepare() {

    }
}

package com.zalronix.zybuilder.httpbean;

/**
 * 首页列表.
 */
public class ZYShouYeListBean extends ZYBaseHttpBean {
}

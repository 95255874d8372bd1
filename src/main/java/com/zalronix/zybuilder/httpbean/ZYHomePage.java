package com.zalronix.zybuilder.httpbean;

/**
 * 首页数据.
 */
public class ZYHomePage extends ZYBaseHttpBean {
}

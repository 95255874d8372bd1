package com.zalronix.zybuilder.httpbean;

/**
 * 收藏/取消收藏的结果.
 */
public class ZYCollection extends ZYBaseHttpBean {
}

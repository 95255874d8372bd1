package com.zalronix.zybuilder.httpbean;

/**
 * 取消收藏试题的结果.
 */
public class ZYDeleteShiTiShouCangBean extends ZYBaseHttpBean {
}

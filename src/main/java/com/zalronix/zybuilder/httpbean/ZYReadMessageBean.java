package com.zalronix.zybuilder.httpbean;

/**
 * 读消息的结果.
 */
public class ZYReadMessageBean extends ZYBaseHttpBean {
}

package com.zalronix.zybuilder.httpbean;

/**
 * 消息置为已读的结果.
 */
public class ZYIsTranslate extends ZYBaseHttpBean {
}

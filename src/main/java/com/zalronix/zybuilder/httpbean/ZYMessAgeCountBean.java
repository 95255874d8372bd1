package com.zalronix.zybuilder.httpbean;

/**
 * 消息数量.
 */
public class ZYMessAgeCountBean extends ZYBaseHttpBean {
}

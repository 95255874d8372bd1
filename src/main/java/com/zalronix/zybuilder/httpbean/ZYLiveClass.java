package com.zalronix.zybuilder.httpbean;

/**
 * 直播课程.
 */
public class ZYLiveClass extends ZYBaseHttpBean {
}

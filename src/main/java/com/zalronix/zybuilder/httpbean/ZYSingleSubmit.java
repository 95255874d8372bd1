package com.zalronix.zybuilder.httpbean;

/**
 * 单题提交的结果.
 */
public class ZYSingleSubmit extends ZYBaseHttpBean {
}

package com.zalronix.zybuilder.httpbean;

/**
 * 未完成的试卷.
 */
public class ZYWeiWanChengBean extends ZYBaseHttpBean {
}

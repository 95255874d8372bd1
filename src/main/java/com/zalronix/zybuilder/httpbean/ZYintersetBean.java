package com.zalronix.zybuilder.httpbean;

/**
 * 选择感兴趣的考试的结果.
 */
public class ZYintersetBean extends ZYBaseHttpBean {
}

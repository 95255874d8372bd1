package com.zalronix.zybuilder.httpbean;

/**
 * 推荐.
 */
public class ZYRecommendation extends ZYBaseHttpBean {
}

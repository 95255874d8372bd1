package com.zalronix.zybuilder.httpbean;

/**
 * 提交 (反馈, 验证码换绑手机) 的结果.
 */
public class ZYAddFeedBack extends ZYBaseHttpBean {
}

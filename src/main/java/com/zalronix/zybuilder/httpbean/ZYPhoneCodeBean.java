package com.zalronix.zybuilder.httpbean;

/**
 * 发送短信验证码的结果.
 */
public class ZYPhoneCodeBean extends ZYBaseHttpBean {
}

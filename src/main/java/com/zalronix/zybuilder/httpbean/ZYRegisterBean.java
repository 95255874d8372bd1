package com.zalronix.zybuilder.httpbean;

/**
 * 注册/重置密码的结果.
 */
public class ZYRegisterBean extends ZYBaseHttpBean {
}

package com.zalronix.zybuilder.httpbean;

/**
 * 保存个人资料/修改密码的结果.
 */
public class ZYSaveUserInfo extends ZYBaseHttpBean {
}

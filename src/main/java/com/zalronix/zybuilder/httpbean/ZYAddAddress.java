package com.zalronix.zybuilder.httpbean;

/**
 * 保存收货地址的结果.
 */
public class ZYAddAddress extends ZYBaseHttpBean {
}

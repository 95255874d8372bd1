package com.zalronix.zybuilder.httpbean;

/**
 * 只有公共返回字段的应答.
 */
public class EmptyBean extends ZYBaseHttpBean {
}

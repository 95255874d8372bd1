/*
 * Exposes the inherited Message field, which the base class gives no getter for.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 删除/设置等只返回结果和提示的应答.
 */
public class ZYAddressDelete extends ZYBaseHttpBean {

    public String getMessage() {
        return Message;
    }
}

/*
 * The order-creation reply, with OrderId and IsYiCunZai at the top level rather than under Data.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 创建订单的结果: OrderId 为新订单号; IsYiCunZai "1" 表示已有未支付的订单.
 */
public class CreateOrderId extends ZYBaseHttpBean {

    private String OrderId;
    private String IsYiCunZai;

    public String getOrderId() {
        return OrderId;
    }

    public String getIsYiCunZai() {
        return IsYiCunZai;
    }
}

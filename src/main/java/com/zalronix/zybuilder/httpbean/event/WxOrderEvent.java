package com.zalronix.zybuilder.httpbean.event;

/**
 * 微信支付完成后发出, 订单页收到后重新查询订单状态.
 */
public class WxOrderEvent {
}

/*
 * Wraps a single DataBean whose only field, State, is a string, so checking whether an order is
 * paid means comparing text.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 订单的支付状态: State "True" 表示已支付.
 */
public class ZYGetOrderState extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String State;

        public String getState() {
            return State;
        }
    }
}

/*
 * Keeps orders in a top-level OrderList rather than in Data, and does not override getData(), so
 * the base version still returns null for this type.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 我的订单.
 */
public class ZYMyOrder extends ZYBaseHttpBean {

    private List<OrderListBean> OrderList;

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public static class OrderListBean {

        private String OrderId;
        private String State;
        private String PackageName;
        /**
         * Cash is a string, so amounts must be parsed before they can be summed.
         */
        private String Cash;
        private String CreateDate;

        public String getOrderId() {
            return OrderId;
        }

        public String getState() {
            return State;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getCash() {
            return Cash;
        }

        public String getCreateDate() {
            return CreateDate;
        }
    }
}

/*
 * Carries the site-wide mock-exam ranking as Data, which holds an Order list. Each entry has an
 * avatar, an accuracy and XueYuanDate, all kept as strings.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 模考全站排名.
 */
public class AllModeRankBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Nothing here sorts the list, so any ranking order is simply the order in which the
         * entries arrive.
         */
        private List<OrderBean> Order;

        public List<OrderBean> getOrder() {
            return Order;
        }

        public static class OrderBean {

            private String Img;  // 学员头像
            private String Accuracy;  // 正确率 (不带 %)
            private String XueYuanDate;

            public String getImg() {
                return Img;
            }

            public String getAccuracy() {
                return Accuracy;
            }

            public String getXueYuanDate() {
                return XueYuanDate;
            }
        }
    }
}

/*
 * Personal mock-exam ranking under Data: summary values as strings, plus an Order list of
 * PaperName and MinCi pairs, one per paper.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 我的模考排名: 参加次数, 总用时, 最好成绩, 击败百分比, 及每张试卷的名次.
 */
public class MyModeRankBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Count, SumThour, GoodOne and JiBai are all strings. Any arithmetic or comparison on them
         * needs a parse first, and an unset one reads as null.
         */
        private String Count;
        private String SumThour;
        private String GoodOne;
        private String JiBai;
        private List<OrderBean> Order;

        public String getCount() {
            return Count;
        }

        public String getSumThour() {
            return SumThour;
        }

        public String getGoodOne() {
            return GoodOne;
        }

        public String getJiBai() {
            return JiBai;
        }

        public List<OrderBean> getOrder() {
            return Order;
        }

        public static class OrderBean {

            private String PaperName;
            private String MinCi;

            public String getPaperName() {
                return PaperName;
            }

            public String getMinCi() {
                return MinCi;
            }
        }
    }
}

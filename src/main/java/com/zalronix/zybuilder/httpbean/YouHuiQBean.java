/*
 * Models the coupon response as a list of DataBean entries, each holding three coupon lists by
 * state. getData() overrides the package-private base method, widening it to public and narrowing
 * its return type to List<DataBean>. DataBean and YouHuiQData both implement Serializable, so they
 * can be passed where serialized objects are required.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券: 未使用, 已使用, 已过期三组.
 */
public class YouHuiQBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {

        private List<YouHuiQData> WeiShiYong;
        private List<YouHuiQData> YiShiYong;
        private List<YouHuiQData> YiGuoQi;

        public List<YouHuiQData> getWeiShiYong() {
            return WeiShiYong;
        }

        public List<YouHuiQData> getYiShiYong() {
            return YiShiYong;
        }

        public List<YouHuiQData> getYiGuoQi() {
            return YiGuoQi;
        }

        /**
         * 一张优惠券: 减免金额 Jian, 满多少可用 ManKeYong, 有效期 YouXiaoQi.
         */
        public static class YouHuiQData implements Serializable {

            private int YouHuiJuanId;
            /**
             * The amount, threshold and validity values are strings, so callers must parse them
             * before doing any arithmetic.
             */
            private String Jian;
            private String ManKeYong;
            private String YouXiaoQi;

            public int getYouHuiJuanId() {
                return YouHuiJuanId;
            }

            public String getJian() {
                return Jian;
            }

            public String getManKeYong() {
                return ManKeYong;
            }

            public String getYouXiaoQi() {
                return YouXiaoQi;
            }
        }
    }
}

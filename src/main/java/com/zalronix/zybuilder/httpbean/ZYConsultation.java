/*
 * Lists favourited articles. getData() overrides the package-private base method as public with a
 * List<DataBean> return type. Each DataBean holds display fields and two links, and ViewCount is
 * its only numeric field.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 收藏的资讯.
 */
public class ZYConsultation extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String TableId;  // 资讯 id
        private String FengMianTu;
        private String BiaoTi;
        private String CreateTime;
        /**
         * This is an int, so a value missing from the response reads as 0 rather than null.
         */
        private int ViewCount;
        /**
         * Each article keeps two separate links, and neither is derived from the other here.
         */
        private String XiangQingLianJie;
        private String ZhuanZaiLianJie;

        public String getTableId() {
            return TableId;
        }

        public String getFengMianTu() {
            return FengMianTu;
        }

        public String getBiaoTi() {
            return BiaoTi;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public String getXiangQingLianJie() {
            return XiangQingLianJie;
        }

        public String getZhuanZaiLianJie() {
            return ZhuanZaiLianJie;
        }
    }
}

/*
 * One page of news items: Data holds HaveNextPage and that page's items. Each item carries an id,
 * a cover, a title, a creation time, a view count and two addresses, all strings except the count.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 资讯列表的一页: HaveNextPage 非 0 表示还有下一页.
 */
public class FoundBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * HaveNextPage is an int, so an unset value reads as 0, which is the same as "no next
         * page" under the class rule.
         */
        private int HaveNextPage;
        /**
         * Items come from the key Date and are typed as DateBean. An unset list reads as null, not
         * as an empty list.
         */
        private List<DateBean> Date;

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        public List<DateBean> getDate() {
            return Date;
        }

        public static class DateBean {

            private String TableId;  // 资讯id
            private String FengMianTu;  // 封面图
            private String BiaoTi;
            /**
             * CreateTime is kept as a string and is not parsed here.
             */
            private String CreateTime;
            /**
             * ViewCount is an int, so an unset count reads as 0.
             */
            private int ViewCount;
            private String XiangQingLianJie;  // 详情页地址
            private String ZhuanZaiLianJie;  // 分享地址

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
}

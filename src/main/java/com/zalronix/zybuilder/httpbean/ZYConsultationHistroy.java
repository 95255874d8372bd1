/*
 * Holds the same article fields as the favourites list, plus a history-record id and a local
 * select flag, and getData() returns the list as public. select is the only field with a setter,
 * so it is the one value callers change after loading.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 资讯浏览记录, select 为本地的编辑选中状态.
 */
public class ZYConsultationHistroy extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * This is separate from TableId: RecordTableId names the history record, while TableId
         * names the article it points to.
         */
        private String RecordTableId;  // 浏览记录 id, 删除时使用
        private String TableId;  // 资讯 id
        private String FengMianTu;
        private String BiaoTi;
        private String CreateTime;
        private int ViewCount;
        private String XiangQingLianJie;
        private String ZhuanZaiLianJie;
        /**
         * Each entry starts as false, because a boolean field defaults to false until setSelect
         * changes it.
         */
        private boolean select;

        public String getRecordTableId() {
            return RecordTableId;
        }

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

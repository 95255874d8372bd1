/*
 * Lists messages; getData() widens the base method to public and returns List<DataBean>. Each
 * message holds four string fields with no setters, so entries are read-only after loading.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 消息列表.
 */
public class ZYMessageList extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * 一条消息 (消息详情页以 TableId, Title, Content, Time 打开).
     */
    public static class DataBean {

        private String TableId;
        private String Title;
        private String Content;
        /**
         * The time is kept as received text, and no date parsing happens here.
         */
        private String Time;

        public String getTableId() {
            return TableId;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getTime() {
            return Time;
        }
    }
}

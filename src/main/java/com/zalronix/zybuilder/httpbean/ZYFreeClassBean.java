/*
 * Unlike the list beans, Data here is a single object. getData() returns it as a public DataBean,
 * which in turn holds two lists: the course list and the trial subject list.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 免费/已购课程: 课程列表和免费试听的科目列表.
 */
public class ZYFreeClassBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<APIKeChengAllListBean> API_KeChengAllList;
        private List<APIShiTingKeListBean> API_ShiTingKeList;

        public List<APIKeChengAllListBean> getAPI_KeChengAllList() {
            return API_KeChengAllList;
        }

        public List<APIShiTingKeListBean> getAPI_ShiTingKeList() {
            return API_ShiTingKeList;
        }

        public static class APIShiTingKeListBean {

            /**
             * Subjects are identified by an int id, unlike most ids in these beans, which are
             * strings.
             */
            private int SubjectId;
            private String SubjectName;

            public int getSubjectId() {
                return SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }
        }
    }
}

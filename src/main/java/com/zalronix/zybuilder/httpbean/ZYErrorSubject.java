/*
 * Groups wrong-answer records by paper. getData() returns them as a public List<DataBean>, and
 * each paper holds its questions in SbjList. select is the only field that can be changed, through
 * setSelect. DataBean itself is not Serializable, while the nested SbjListBean is.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 按试卷分组的错题记录, select 为本地的编辑选中状态.
 */
public class ZYErrorSubject extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String PaperId;
        private String PaperName;
        private String RId;
        private String UpdateDate;
        private List<SbjListBean> SbjList;
        /**
         * Defaults to false until setSelect is called.
         */
        private boolean select;

        public String getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getRId() {
            return RId;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public List<SbjListBean> getSbjList() {
            return SbjList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class SbjListBean implements Serializable {

            private String SbjId;
            /**
             * Each question entry carries both a question id and an exam record id, as strings.
             */
            private String ExamRecordId;

            public String getSbjId() {
                return SbjId;
            }

            public String getExamRecordId() {
                return ExamRecordId;
            }
        }
    }
}

/*
 * Reads the chapter-practice reply. Data has one entry per big chapter, and each entry carries its
 * own small chapters in SmallZhangJieList. Both levels keep their done and total counts as
 * Strings, so a progress figure such as 3 of 10 means parsing both values first.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 章节练习: 大章节及其小章节的已做题数和总题数.
 */
public class ZYZhangJieExamListBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    /**
     * Overrides the base bean's getData to return a typed list. It is null when the reply has no
     * Data key.
     */
    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String BigZhangJieId;
        private String BigZhangJieName;
        private String BigYiZuoCount;
        private String BigZongCount;
        private String mSubjectId;  // 本地: 所属科目 id
        private List<SmallZhangJieListBean> SmallZhangJieList;

        public String getBigZhangJieId() {
            return BigZhangJieId;
        }

        public String getBigZhangJieName() {
            return BigZhangJieName;
        }

        public String getBigYiZuoCount() {
            return BigYiZuoCount;
        }

        public String getBigZongCount() {
            return BigZongCount;
        }

        public String getmSubjectId() {
            return mSubjectId;
        }

        /**
         * This is the only setter in the file. mSubjectId stays null unless a caller sets it, so
         * code that groups chapters by subject must set it on every entry first.
         */
        public void setmSubjectId(String mSubjectId) {
            this.mSubjectId = mSubjectId;
        }

        public List<SmallZhangJieListBean> getSmallZhangJieList() {
            return SmallZhangJieList;
        }

        public static class SmallZhangJieListBean {

            private String SmallZhangJieId;
            private String SmallZhangJieName;
            private String SmallYiZuoCount;
            private String SmallZongCount;

            public String getSmallZhangJieId() {
                return SmallZhangJieId;
            }

            public String getSmallZhangJieName() {
                return SmallZhangJieName;
            }

            public String getSmallYiZuoCount() {
                return SmallYiZuoCount;
            }

            public String getSmallZongCount() {
                return SmallZongCount;
            }
        }
    }
}

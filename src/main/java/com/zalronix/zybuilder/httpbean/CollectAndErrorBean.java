/*
 * Data is a list of entries, and each entry groups four question-bank types. Each type is a list
 * of TypeBean, and each TypeBean holds a total plus per-subject ListBean counts. ListBean is
 * nested directly in the outer class, not inside DataBean, so it is referred to as
 * CollectAndErrorBean.ListBean.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 收藏/错题按题库类型 (考点, 智能, 历年, 模考) 和科目统计的题数.
 */
public class CollectAndErrorBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Each bank type is a list of TypeBean, not a single TypeBean.
         */
        private List<TypeBean> KaoDian;
        private List<TypeBean> ZhiNeng;
        private List<TypeBean> LiNian;
        private List<TypeBean> MoKao;

        public List<TypeBean> getKaoDian() {
            return KaoDian;
        }

        public List<TypeBean> getZhiNeng() {
            return ZhiNeng;
        }

        public List<TypeBean> getLiNian() {
            return LiNian;
        }

        public List<TypeBean> getMoKao() {
            return MoKao;
        }

        /**
         * 一种题库类型: 各科目的题数及合计.
         */
        public static class TypeBean {

            /**
             * SumCount arrives separately from List. Nothing here checks that it equals the sum of
             * the per-subject Count values.
             */
            private int SumCount;
            private List<ListBean> List;

            public int getSumCount() {
                return SumCount;
            }

            public List<ListBean> getList() {
                return List;
            }
        }
    }

    /**
     * 一个科目的收藏/错题数.
     */
    public static class ListBean {

        private int SubjectId;
        private String SubjectName;
        private int Count;

        public int getSubjectId() {
            return SubjectId;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public int getCount() {
            return Count;
        }
    }
}

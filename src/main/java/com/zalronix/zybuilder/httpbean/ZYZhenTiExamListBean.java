/*
 * Lists past real exam papers. Data is a list of entries that each wrap a PaperList, so reaching
 * one paper takes two lookups, for example getData().get(0).getPaperList().get(i). Every paper
 * value, whether a count, score, flag or time, is a String with only a getter. Flags are therefore
 * compared as strings, and any sum or comparison of numbers needs parsing first.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 历年真题试卷列表.
 */
public class ZYZhenTiExamListBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    /**
     * Typed override of the base bean's getData. It is null when the reply has no Data key, so
     * callers check it before indexing.
     */
    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Null when an entry carries no PaperList key, which would break the second lookup.
         */
        private List<PaperListBean> PaperList;

        public List<PaperListBean> getPaperList() {
            return PaperList;
        }

        /**
         * Holds one paper. When read by a default Gson, as JsonConverterFactory does, each field
         * is filled from the JSON key with exactly its name. Renaming a field leaves that value
         * null.
         */
        public static class PaperListBean {

            private String PaperId;
            private String PaperName;
            private String IsTrue;
            private String PaperYiZuo;
            private String PaperCiShu;
            private String Isrem;
            private String PaperStar;
            private String KaoShiTiShu;
            private String KaoShiTime;
            private String PaperDec;
            private String ManFen;
            private String HeGeFen;
            private String IsBaoCun;
            private String ZuoTiMoShi;
            private String YiZuoTiMuShu;
            private String UpdateDate;
            private String Time;

            public String getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName;
            }

            public String getIsTrue() {
                return IsTrue;
            }

            public String getPaperYiZuo() {
                return PaperYiZuo;
            }

            public String getPaperCiShu() {
                return PaperCiShu;
            }

            public String getIsrem() {
                return Isrem;
            }

            public String getPaperStar() {
                return PaperStar;
            }

            public String getKaoShiTiShu() {
                return KaoShiTiShu;
            }

            public String getKaoShiTime() {
                return KaoShiTime;
            }

            public String getPaperDec() {
                return PaperDec;
            }

            public String getManFen() {
                return ManFen;
            }

            public String getHeGeFen() {
                return HeGeFen;
            }

            public String getIsBaoCun() {
                return IsBaoCun;
            }

            public String getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public String getYiZuoTiMuShu() {
                return YiZuoTiMuShu;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public String getTime() {
                return Time;
            }
        }
    }
}

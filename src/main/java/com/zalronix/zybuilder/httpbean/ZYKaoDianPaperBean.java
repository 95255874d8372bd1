/*
 * Returns one paper's description as a single DataBean through the public getData(). The time,
 * question count, full mark and pass mark are all strings, so any arithmetic on them needs parsing
 * first.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 考点 (章节) 对应的试卷.
 */
public class ZYKaoDianPaperBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * PaperId is a string here, as it is in the other paper beans.
         */
        private String PaperId;
        private String LanMuName;
        private String KaoShiTime;
        private String ZongTiShu;
        private String ManFen;
        private String HeGeFen;
        private String PaperDec;

        public String getPaperId() {
            return PaperId;
        }

        public String getLanMuName() {
            return LanMuName;
        }

        public String getKaoShiTime() {
            return KaoShiTime;
        }

        public String getZongTiShu() {
            return ZongTiShu;
        }

        public String getManFen() {
            return ManFen;
        }

        public String getHeGeFen() {
            return HeGeFen;
        }

        public String getPaperDec() {
            return PaperDec;
        }
    }
}

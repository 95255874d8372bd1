/*
 * Lists past practice sessions, and getData() returns them as a public List<DataBean>. Each entry
 * describes one paper attempt with its counts, times and state, all as strings, plus a local
 * select flag that setSelect toggles. Counts such as Num, AllNum, ReallyNum and YiZuoTiMuShu must
 * be parsed before any arithmetic, and a key missing from the response leaves its field null.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 做题记录, select 为本地的编辑选中状态.
 */
public class ZYHistoricalTest extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String RId;
        private String LastId;
        private String UserGroupId;
        private String PaperId;
        private String PaperName;
        private String PaperTypeName;
        private String ExamTime;
        private String KaoShiTime;
        /**
         * This is checked as text, so any other value, or null, falls outside both documented
         * states.
         */
        private String IsBaoCun;  // "0" 已交卷, "1" 未做完
        private String IsRec;
        /**
         * Num and AllNum are separate strings, and nothing here relates one to the other.
         */
        private String Num;
        private String AllNum;
        private String ReallyNum;  // 做对的题数
        private String ShengYuShiJian;
        private String ZuoTiMoShi;
        private String State;
        private String YiZuoTiMuShu;
        private String UpdateDate;
        /**
         * No code here sets this from the response; it defaults to false and changes only through
         * setSelect.
         */
        private boolean select;

        public String getRId() {
            return RId;
        }

        public String getLastId() {
            return LastId;
        }

        public String getUserGroupId() {
            return UserGroupId;
        }

        public String getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public String getExamTime() {
            return ExamTime;
        }

        public String getKaoShiTime() {
            return KaoShiTime;
        }

        public String getIsBaoCun() {
            return IsBaoCun;
        }

        public String getIsRec() {
            return IsRec;
        }

        public String getNum() {
            return Num;
        }

        public String getAllNum() {
            return AllNum;
        }

        public String getReallyNum() {
            return ReallyNum;
        }

        public String getShengYuShiJian() {
            return ShengYuShiJian;
        }

        public String getZuoTiMoShi() {
            return ZuoTiMoShi;
        }

        public String getState() {
            return State;
        }

        public String getYiZuoTiMuShu() {
            return YiZuoTiMuShu;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

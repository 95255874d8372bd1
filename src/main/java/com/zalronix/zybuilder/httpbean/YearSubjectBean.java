/*
 * Holds one response in three levels: the outer bean keeps a single DataBean, and that DataBean
 * carries a list of LanMuBean pairs, a list of PaperBean records and a list of Integer years.
 * Nothing here computes anything; every getter hands back the stored reference and every setter
 * stores its argument unchecked. A field left unset therefore reads as null, or as 0 for the int
 * fields. Reading a paper means walking getData(), then getPaper(), then each element's getters,
 * with a null check at each level.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class YearSubjectBean extends ZYBaseHttpBean {

    /**
     * The only payload field; getData() below returns it typed as DataBean, so callers holding
     * this class need no cast.
     */
    private DataBean Data;

    /**
     * Overrides the base class's getData with a narrower return type, which Java allows as a
     * covariant return; code holding a ZYBaseHttpBean reference still reaches this same field
     * through dynamic dispatch.
     */
    @Override
    public DataBean getData() {
        return Data;
    }

    /**
     * No null check: passing null clears the payload, and every later getData() call then returns
     * null.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * A static nested class, so it can be created without an enclosing YearSubjectBean; each of
     * its three lists may be null or empty, and the code does not tie their sizes to one another.
     */
    public static class DataBean {
        private List<LanMuBean> LanMu;
        private List<PaperBean> Paper;
        /**
         * Boxed Integer values, while PaperBean keeps its own Years as a String, so matching a
         * paper against this list needs a conversion first: Integer.valueOf("5") gives 5, which
         * equals() an entry of 5, whereas the String "5" never equals an Integer.
         */
        private List<Integer> Years;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * what every later caller of this bean sees.
         */
        public List<Integer> getYears() {
            return Years;
        }

        public void setYears(List<Integer> Years) {
            this.Years = Years;
        }

        public List<LanMuBean> getLanMu() {
            return LanMu;
        }

        public void setLanMu(List<LanMuBean> LanMu) {
            this.LanMu = LanMu;
        }

        public List<PaperBean> getPaper() {
            return Paper;
        }

        public void setPaper(List<PaperBean> Paper) {
            this.Paper = Paper;
        }

        /**
         * Two Strings per entry; nothing in the code links an entry to the papers in the sibling
         * list.
         */
        public static class LanMuBean {
            private String Name;
            /**
             * Spelled SubjectID here but SubjectId in PaperBean, and both are Strings, so any join
             * between the two lists must compare them with equals(), not ==.
             */
            private String SubjectID;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSubjectID() {
                return SubjectID;
            }

            public void setSubjectID(String SubjectID) {
                this.SubjectID = SubjectID;
            }
        }

        /**
         * One record with String, int and Object fields side by side; none is checked or converted
         * when set, and the int fields cannot report whether they were ever set.
         */
        public static class PaperBean {
            private String SubjectId;
            private String SubjectName;
            private String UpdateDate;
            private String PaperName;
            private String PaperId;
            private String Time;
            private String IsTrue;
            private String LeiXingName;
            private String KaoShiTiShu;
            private String KaoShiTime;
            private String ManFen;
            private String HeGeFen;
            /**
             * Declared Object, like StratTime, EndTime, YiZuoRenShu and DeFen, so its runtime
             * class is not fixed here; check it with instanceof before casting, since a cast to
             * the wrong class throws ClassCastException.
             */
            private Object YiZuoShiTiShu;
            private String Isrem;
            private String IsBaoCun;
            private String ZuoTiMoShi;
            private String YiZuoTiMuShu;
            private String PaperStar;
            private String PaperCiShu;
            private Object StratTime;
            private Object EndTime;
            private String TimeLimit;
            private String PaperDec;
            private String PaperYiZuo;
            private String ShengYuShiJian;
            private Object YiZuoRenShu;
            /**
             * The int fields in this block start at 0 on construction, so a getter returns 0 both
             * when the value was set to 0 and when it was never set.
             */
            private int GongYouTiShuCont;
            private int IsBaoMing;
            private int RId;
            private int IsBuKao;
            private Object DeFen;
            private int ZhengQueLv;
            private int KaoShiYongShi;
            private int QunZhanPingJunFen;
            /**
             * A String, unlike the List<Integer> Years of the enclosing DataBean; the two are
             * separate fields and setting one leaves the other unchanged.
             */
            private String Years;

            public String getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(String SubjectId) {
                this.SubjectId = SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public void setUpdateDate(String UpdateDate) {
                this.UpdateDate = UpdateDate;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getPaperId() {
                return PaperId;
            }

            public void setPaperId(String PaperId) {
                this.PaperId = PaperId;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getIsTrue() {
                return IsTrue;
            }

            public void setIsTrue(String IsTrue) {
                this.IsTrue = IsTrue;
            }

            public String getLeiXingName() {
                return LeiXingName;
            }

            public void setLeiXingName(String LeiXingName) {
                this.LeiXingName = LeiXingName;
            }

            public String getKaoShiTiShu() {
                return KaoShiTiShu;
            }

            public void setKaoShiTiShu(String KaoShiTiShu) {
                this.KaoShiTiShu = KaoShiTiShu;
            }

            public String getKaoShiTime() {
                return KaoShiTime;
            }

            public void setKaoShiTime(String KaoShiTime) {
                this.KaoShiTime = KaoShiTime;
            }

            public String getManFen() {
                return ManFen;
            }

            public void setManFen(String ManFen) {
                this.ManFen = ManFen;
            }

            public String getHeGeFen() {
                return HeGeFen;
            }

            public void setHeGeFen(String HeGeFen) {
                this.HeGeFen = HeGeFen;
            }

            public Object getYiZuoShiTiShu() {
                return YiZuoShiTiShu;
            }

            public void setYiZuoShiTiShu(Object YiZuoShiTiShu) {
                this.YiZuoShiTiShu = YiZuoShiTiShu;
            }

            public String getIsrem() {
                return Isrem;
            }

            public void setIsrem(String Isrem) {
                this.Isrem = Isrem;
            }

            public String getIsBaoCun() {
                return IsBaoCun;
            }

            public void setIsBaoCun(String IsBaoCun) {
                this.IsBaoCun = IsBaoCun;
            }

            public String getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public void setZuoTiMoShi(String ZuoTiMoShi) {
                this.ZuoTiMoShi = ZuoTiMoShi;
            }

            public String getYiZuoTiMuShu() {
                return YiZuoTiMuShu;
            }

            public void setYiZuoTiMuShu(String YiZuoTiMuShu) {
                this.YiZuoTiMuShu = YiZuoTiMuShu;
            }

            public String getPaperStar() {
                return PaperStar;
            }

            public void setPaperStar(String PaperStar) {
                this.PaperStar = PaperStar;
            }

            public String getPaperCiShu() {
                return PaperCiShu;
            }

            public void setPaperCiShu(String PaperCiShu) {
                this.PaperCiShu = PaperCiShu;
            }

            /**
             * Returns whatever object was stored, possibly null; no conversion to a time type
             * happens here, so callers must inspect its class first.
             */
            public Object getStratTime() {
                return StratTime;
            }

            public void setStratTime(Object StratTime) {
                this.StratTime = StratTime;
            }

            public Object getEndTime() {
                return EndTime;
            }

            public void setEndTime(Object EndTime) {
                this.EndTime = EndTime;
            }

            public String getTimeLimit() {
                return TimeLimit;
            }

            public void setTimeLimit(String TimeLimit) {
                this.TimeLimit = TimeLimit;
            }

            public String getPaperDec() {
                return PaperDec;
            }

            public void setPaperDec(String PaperDec) {
                this.PaperDec = PaperDec;
            }

            public String getPaperYiZuo() {
                return PaperYiZuo;
            }

            public void setPaperYiZuo(String PaperYiZuo) {
                this.PaperYiZuo = PaperYiZuo;
            }

            public String getShengYuShiJian() {
                return ShengYuShiJian;
            }

            public void setShengYuShiJian(String ShengYuShiJian) {
                this.ShengYuShiJian = ShengYuShiJian;
            }

            public Object getYiZuoRenShu() {
                return YiZuoRenShu;
            }

            public void setYiZuoRenShu(Object YiZuoRenShu) {
                this.YiZuoRenShu = YiZuoRenShu;
            }

            public int getGongYouTiShuCont() {
                return GongYouTiShuCont;
            }

            public void setGongYouTiShuCont(int GongYouTiShuCont) {
                this.GongYouTiShuCont = GongYouTiShuCont;
            }

            public int getIsBaoMing() {
                return IsBaoMing;
            }

            public void setIsBaoMing(int IsBaoMing) {
                this.IsBaoMing = IsBaoMing;
            }

            /**
             * An int here, whereas the DataBean of ZYDryCompeBeanExanListBean keeps RId as a
             * String; copying between the two needs a conversion, for example String.valueOf(7)
             * gives "7".
             */
            public int getRId() {
                return RId;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }

            public int getIsBuKao() {
                return IsBuKao;
            }

            public void setIsBuKao(int IsBuKao) {
                this.IsBuKao = IsBuKao;
            }

            public Object getDeFen() {
                return DeFen;
            }

            public void setDeFen(Object DeFen) {
                this.DeFen = DeFen;
            }

            public int getZhengQueLv() {
                return ZhengQueLv;
            }

            public void setZhengQueLv(int ZhengQueLv) {
                this.ZhengQueLv = ZhengQueLv;
            }

            public int getKaoShiYongShi() {
                return KaoShiYongShi;
            }

            public void setKaoShiYongShi(int KaoShiYongShi) {
                this.KaoShiYongShi = KaoShiYongShi;
            }

            public int getQunZhanPingJunFen() {
                return QunZhanPingJunFen;
            }

            public void setQunZhanPingJunFen(int QunZhanPingJunFen) {
                this.QunZhanPingJunFen = QunZhanPingJunFen;
            }

            /**
             * Passing this value to Integer.parseInt works for text such as "5" but throws
             * NumberFormatException for null or non-numeric text.
             */
            public String getYears() {
                return Years;
            }

            public void setYears(String Years) {
                this.Years = Years;
            }
        }
    }
}

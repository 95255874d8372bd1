/*
 * Holds one list response: it extends ZYBaseHttpBean and adds Total_Size, LikeClass and a list of
 * DataBean records. Each record mixes String, int and Object fields with no logic behind them;
 * every getter returns the stored value and every setter stores its argument unchecked. Several
 * field names match PaperBean in YearSubjectBean but with different types, so values cannot be
 * moved between the two without conversion.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class ZYDryCompeBeanExanListBean extends ZYBaseHttpBean {

    /**
     * A String; a count such as "40" needs Integer.parseInt before arithmetic, and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String Total_Size;
    private String LikeClass;
    private List<DataBean> Data;

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    /**
     * A covariant override of the base getData that returns List<DataBean>, so callers need no
     * cast; it returns the stored list itself, not a copy.
     */
    @Override
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Accepts null or an empty list without complaint, so callers of getData() must handle both.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * YiZuoRenShu, RId and DeFen are Strings here, whereas YearSubjectBean's PaperBean keeps
         * them as Object, int and Object; moving a record between the two needs a conversion for
         * each, for example Integer.parseInt("3") gives 3 for RId.
         */
        private String YiZuoRenShu;
        private String RId;
        private String DeFen;
        /**
         * ZhengQueLv, KaoShiYongShi and QunZhanPingJunFen are ints, so an absent value reads 0 and
         * cannot be told apart from a real 0.
         */
        private int ZhengQueLv;
        private int KaoShiYongShi;
        private int QunZhanPingJunFen;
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
         * YiZuoShiTiShu and PaperYiZuo are declared Object, so check their runtime class with
         * instanceof before casting.
         */
        private Object YiZuoShiTiShu;
        private String Isrem;
        private String IsBaoCun;
        private String ZuoTiMoShi;
        private String YiZuoTiMuShu;
        private String PaperStar;
        private String PaperCiShu;
        /**
         * StratTime and EndTime are Strings here but Object in PaperBean; this class never parses
         * them into a time type.
         */
        private String StratTime;
        private String EndTime;
        private String TimeLimit;
        private String PaperDec;
        private Object PaperYiZuo;
        /**
         * DirectoryName and DirectoryId have no counterpart in PaperBean, which carries SubjectId
         * and SubjectName instead.
         */
        private String DirectoryName;
        private String DirectoryId;
        private String UpdateDate;
        private int IsBaoMing;
        private int IsBuKao;
        private int EnlistNumber;

        public int getEnlistNumber() {
            return EnlistNumber;
        }

        /**
         * The parameter name differs from the field only by the case of its first letter, so
         * EnlistNumber names the field; giving the parameter the field's exact name would turn
         * this into a self-assignment that leaves the field at 0.
         */
        public void setEnlistNumber(int enlistNumber) {
            EnlistNumber = enlistNumber;
        }

        public String getYiZuoRenShu() {
            return YiZuoRenShu;
        }

        public void setYiZuoRenShu(String YiZuoRenShu) {
            this.YiZuoRenShu = YiZuoRenShu;
        }

        public int getIsBaoMing() {
            return IsBaoMing;
        }

        public void setIsBaoMing(int IsBaoMing) {
            this.IsBaoMing = IsBaoMing;
        }

        public String getRId() {
            return RId;
        }

        public void setRId(String RId) {
            this.RId = RId;
        }

        public int getIsBuKao() {
            return IsBuKao;
        }

        public void setIsBuKao(int IsBuKao) {
            this.IsBuKao = IsBuKao;
        }

        public String getDeFen() {
            return DeFen;
        }

        public void setDeFen(String DeFen) {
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

        /**
         * Returns the stored Object as is; a null result can mean either never set or set to null,
         * and the two cannot be told apart.
         */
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

        public String getStratTime() {
            return StratTime;
        }

        public void setStratTime(String StratTime) {
            this.StratTime = StratTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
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

        /**
         * Object here though PaperBean declares PaperYiZuo as a String, so a value read here must
         * be converted before PaperBean's setter accepts it; note that String.valueOf on a null
         * Object gives the text "null", not null.
         */
        public Object getPaperYiZuo() {
            return PaperYiZuo;
        }

        public void setPaperYiZuo(Object PaperYiZuo) {
            this.PaperYiZuo = PaperYiZuo;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public String getDirectoryId() {
            return DirectoryId;
        }

        public void setDirectoryId(String DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        /**
         * No trimming or format check: UpdateDate is stored exactly as given.
         */
        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }
    }
}

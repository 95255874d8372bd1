/*
 * Holds response data as a list of entries, each entry carrying two lists of per-paper records
 * whose details are plain strings, ints and Objects. BeforeModeBean holds a list of DataBeans, and
 * each DataBeans holds the lists WeiCanYu and YiCanYu. The items in those lists are the DataBean
 * declared inside the nested ZYDryCompeBeanExanListBean. That nested class also has its own Data
 * list, but its elements are a separately declared top-level DataBean type, so the two DataBean
 * types are distinct and cannot be swapped. No method transforms data: every setter stores the
 * given reference and every getter returns it unchanged, so a caller that edits a returned list
 * edits the bean.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 历年真题试卷信息
 */

public class BeforeModeBean extends ZYBaseHttpBean implements Serializable {

    /**
     * Typed List<DataBeans> so the getter below can override the base getter with this narrower
     * return type; it stays null until setData stores a list.
     */
    private List<DataBeans> Data;

    /**
     * Covariant override of the ZYBaseHttpBean getter, so code holding a BeforeModeBean gets the
     * typed list without a cast; it returns null when nothing was set.
     */
    @Override
    public List<DataBeans> getData() {
        return Data;
    }

    public void setData(List<DataBeans> data) {
        Data = data;
    }

    /**
     * Static, so it can be created without a BeforeModeBean instance. Its two lists are public and
     * also have accessors, and both routes read and write the same fields.
     */
    public static class DataBeans implements Serializable {

        /**
         * Inside BeforeModeBean the simple name ZYDryCompeBeanExanListBean resolves to the nested
         * class declared below, which shadows any same-named top-level type in the package, so
         * these items are that nested class's inner DataBean. Because that DataBean is non-static
         * inside a non-static class, each new item needs an enclosing ZYDryCompeBeanExanListBean,
         * which in turn needs an enclosing BeforeModeBean.
         */
        public List<ZYDryCompeBeanExanListBean.DataBean> WeiCanYu;

        /**
         * Same element type as WeiCanYu; either list may be null or empty independently of the
         * other.
         */
        public List<ZYDryCompeBeanExanListBean.DataBean> YiCanYu;

        public List<ZYDryCompeBeanExanListBean.DataBean> getYiCanYu() {
            return YiCanYu;
        }

        public void setYiCanYu(List<ZYDryCompeBeanExanListBean.DataBean> yiCanYu) {
            YiCanYu = yiCanYu;
        }

        public List<ZYDryCompeBeanExanListBean.DataBean> getWeiCanYu() {
            return WeiCanYu;
        }

        public void setWeiCanYu(List<ZYDryCompeBeanExanListBean.DataBean> weiCanYu) {
            WeiCanYu = weiCanYu;
        }
    }

    /**
     * Inner (non-static) class, so each instance keeps a hidden reference to a BeforeModeBean.
     * Java serialization of an instance also writes that enclosing bean, so BeforeModeBean must
     * stay Serializable for this to work.
     */
    public class ZYDryCompeBeanExanListBean implements Serializable {

        /**
         * Total_Size and LikeClass are kept as Strings; nothing here parses them as numbers.
         */
        private String Total_Size;
        private String LikeClass;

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

        // Items use the top-level ZYDryCompeBeanExanListBean.DataBean, not the nested one below
        private List<com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean.DataBean> Data;

        public List<com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean.DataBean> getData() {
            return Data;
        }

        public void setData(List<com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean.DataBean> Data) {
            this.Data = Data;
        }

        /**
         * Per-paper record held by the DataBeans lists. The int fields (KaoShiYongShi,
         * QunZhanPingJunFen, IsBaoMing, ZhengQueLv, IsBuKao) read 0 when never set, so 0 cannot be
         * told apart from absent. The String and Object fields read null instead.
         */
        public class DataBean implements Serializable {
            private String PaperId;
            private String PaperName;
            private String PaperStar;
            private String PaperCiShu;
            private String KaoShiTiShu;
            private int KaoShiYongShi;
            private String KaoShiTime;
            private String StratTime;
            private String EndTime;
            private String Time;
            private String TimeLimit;
            private String PaperDec;
            private String DirectoryName;
            private String DirectoryId;
            private String LeiXingName;
            private int QunZhanPingJunFen;
            private String IsTrue;
            private int IsBaoMing;
            private String YiZuoRenShu;
            private int ZhengQueLv;
            /**
             * DeFen, ManFen and HeGeFen are Strings while ZhengQueLv is an int, so any arithmetic
             * across them needs parsing by the caller.
             */
            private String DeFen;
            private String Isrem;
            private String IsBaoCun;
            private String ZuoTiMoShi;
            private String YiZuoTiMuShu;
            /**
             * PaperYiZuo and YiZuoShiTiShu are typed Object, so they can hold any kind of value;
             * callers must check the runtime type before casting.
             */
            private Object PaperYiZuo;
            private Object YiZuoShiTiShu;
            private int IsBuKao;
            private String ManFen;
            private String HeGeFen;
           private String RId;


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

            public String getRId() {
                return RId;
            }

            public void setRId(String RId) {
                this.RId = RId;
            }


            public int getIsBaoMing() {
                return IsBaoMing;
            }

            public void setIsBaoMing(int IsBaoMing) {
                this.IsBaoMing = IsBaoMing;
            }



            public String getYiZuoRenShu() {
                return YiZuoRenShu;
            }

            public void setYiZuoRenShu(String YiZuoRenShu) {
                this.YiZuoRenShu = YiZuoRenShu;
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

            public void setManFen(String manFen) {
                ManFen = manFen;
            }

            public String getHeGeFen() {
                return HeGeFen;
            }

            public void setHeGeFen(String heGeFen) {
                HeGeFen = heGeFen;
            }

            /**
             * Returns the stored Object as is, with no conversion.
             */
            public Object getYiZuoShiTiShu() {
                return YiZuoShiTiShu;
            }

            public void setYiZuoShiTiShu(Object yiZuoShiTiShu) {
                YiZuoShiTiShu = yiZuoShiTiShu;
            }

            public String getIsrem() {
                return Isrem;
            }

            public void setIsrem(String isrem) {
                Isrem = isrem;
            }

            public String getIsBaoCun() {
                return IsBaoCun;
            }

            public void setIsBaoCun(String isBaoCun) {
                IsBaoCun = isBaoCun;
            }

            public String getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public void setZuoTiMoShi(String zuoTiMoShi) {
                ZuoTiMoShi = zuoTiMoShi;
            }

            public String getYiZuoTiMuShu() {
                return YiZuoTiMuShu;
            }

            public void setYiZuoTiMuShu(String yiZuoTiMuShu) {
                YiZuoTiMuShu = yiZuoTiMuShu;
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


        }
    }



}

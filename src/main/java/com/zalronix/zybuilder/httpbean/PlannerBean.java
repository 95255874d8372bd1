/*
 * Holds a list of records in ResultData rather than in a Data field. It adds its own getter and
 * setter for that list and does not override getData. Each ResultDataBean keeps String fields such
 * as IsLogo, Mobile, WeiXinId and TouXiangImgUrl, plus two int fields, DSCount and UserGroupIdNew,
 * all behind accessors that store and return values unchanged.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class PlannerBean extends ZYBaseHttpBean {
    /**
     * Null until setResultData stores a list. The getter returns that same reference, so edits
     * made by callers change this bean.
     */
    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static, so items can be created without a PlannerBean. The Is-prefixed fields (IsLogo,
     * IsBanZhuRen, IsLaoXueYuan) are Strings, so callers compare text rather than test a boolean.
     */
    public static class ResultDataBean {
        private String IsLogo;
        private String IsBanZhuRen;
        private String StaffYouXiang;
        private String Mobile;
        private String IsLaoXueYuan;
        private String WeiXinId;
        private String TouXiangImgUrl;

        public String getIsLogo() {
            return IsLogo;
        }

        public void setIsLogo(String IsLogo) {
            this.IsLogo = IsLogo;
        }

        public String getIsBanZhuRen() {
            return IsBanZhuRen;
        }

        public void setIsBanZhuRen(String IsBanZhuRen) {
            this.IsBanZhuRen = IsBanZhuRen;
        }

        public String getStaffYouXiang() {
            return StaffYouXiang;
        }

        public void setStaffYouXiang(String StaffYouXiang) {
            this.StaffYouXiang = StaffYouXiang;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getIsLaoXueYuan() {
            return IsLaoXueYuan;
        }

        public void setIsLaoXueYuan(String IsLaoXueYuan) {
            this.IsLaoXueYuan = IsLaoXueYuan;
        }

        public String getWeiXinId() {
            return WeiXinId;
        }

        public void setWeiXinId(String WeiXinId) {
            this.WeiXinId = WeiXinId;
        }

        public String getTouXiangImgUrl() {
            return TouXiangImgUrl;
        }

        public void setTouXiangImgUrl(String TouXiangImgUrl) {
            this.TouXiangImgUrl = TouXiangImgUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getDSCount() {
            return DSCount;
        }

        public void setDSCount(int DSCount) {
            this.DSCount = DSCount;
        }

        public int getUserGroupIdNew() {
            return UserGroupIdNew;
        }

        public void setUserGroupIdNew(int UserGroupIdNew) {
            this.UserGroupIdNew = UserGroupIdNew;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        /**
         * Declared after the accessors, which Java allows. DSCount and UserGroupIdNew read 0 when
         * unset, while the String fields read null.
         */
        private String ImgUrl;
        private String UserName;
        private String NickName;
        private int DSCount;
        private int UserGroupIdNew;
    }
}

/*
 * Holds a lesson list response: status and error fields plus a list of DataBean lessons, each with
 * an id, name, type, image and several path strings. Every field has a getter and setter with no
 * null handling, so unset lists and strings read as null. Only DataBean is Serializable, so a
 * single lesson can go through Java serialization while the outer response cannot.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

public class ZYPlayLuBoBean {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    private String Total_Size;
    private String LikeClass;
    /**
     * Returned as stored; callers must check for null before iterating.
     */
    private List<DataBean> Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String likeClass) {
        LikeClass = likeClass;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean implements Serializable {

        private int LessonId;
        private String LessonName;
        private int LessonType;
        private String ImageUrl;
        /**
         * TsTopUrl, MidPath, HighPath, OnePointHalfPath and TwoPath are independent strings with
         * no fallback between them, so a caller choosing one must handle null for that choice
         * itself.
         */
        private String TsTopUrl;
        private String MidPath;
        private String HighPath;
        private String OnePointHalfPath;
        private String ShiChang;
        private String TwoPath;
        /**
         * Boolean fields read false when unset. Their accessors are isRecod/setRecod and
         * isBool/setBool, so JavaBeans tools see properties named recod and bool rather than the
         * field names.
         */
        private boolean IsRecod;
        private String ShiTingHost;
        private boolean Bool; //是否传过来的


        // 是否收藏
        public boolean isRecod() {
            return IsRecod;
        }

        public void setRecod(boolean recod) {
            IsRecod = recod;
        }

        // 是否是传过来的数据
        public boolean isBool() {
            return Bool;
        }

        public void setBool(boolean bool) {
            Bool = bool;
        }

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String lessonName) {
            LessonName = lessonName;
        }

        public int getLessonType() {
            return LessonType;
        }

        public void setLessonType(int lessonType) {
            LessonType = lessonType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public void setTsTopUrl(String tsTopUrl) {
            TsTopUrl = tsTopUrl;
        }

        public String getMidPath() {
            return MidPath;
        }

        public void setMidPath(String midPath) {
            MidPath = midPath;
        }

        public String getHighPath() {
            return HighPath;
        }

        public void setHighPath(String highPath) {
            HighPath = highPath;
        }

        public String getOnePointHalfPath() {
            return OnePointHalfPath;
        }

        public void setOnePointHalfPath(String onePointHalfPath) {
            OnePointHalfPath = onePointHalfPath;
        }

        /**
         * Returns Object though the field is a String and setShiChang takes a String, so reading
         * it as text needs a cast or toString().
         */
        public Object getShiChang() {
            return ShiChang;
        }

        public void setShiChang(String shiChang) {
            ShiChang = shiChang;
        }

        public String getTwoPath() {
            return TwoPath;
        }

        public void setTwoPath(String twoPath) {
            TwoPath = twoPath;
        }

        public String getShiTingHost() {
            return ShiTingHost;
        }

        public void setShiTingHost(String shiTingHost) {
            ShiTingHost = shiTingHost;
        }
    }
}

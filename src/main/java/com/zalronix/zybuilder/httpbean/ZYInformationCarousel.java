/*
 * Holds one response as status Strings, Total_Size, LikeClass and a list of DataBean entries, each
 * with a HuoDongTypeId, NewTitle, OrderId, NewSrc and NewImage. It does not extend ZYBaseHttpBean
 * and has no logic: getters return stored references and setters store arguments unchecked.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class ZYInformationCarousel {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    private String Total_Size;
    private String LikeClass;
    /**
     * Entries stay in the order the list holds them; nothing here sorts by OrderId, so a caller
     * who wants that order must sort, for example with
     * Comparator.comparingInt(DataBean::getOrderId).
     */
    private List<DataBean> Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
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

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String HuoDongTypeId;
        private String NewTitle;
        /**
         * An int, so an entry whose OrderId was never set reads 0 and sorts ahead of any entry
         * with a positive OrderId.
         */
        private int OrderId;
        /**
         * NewSrc and NewImage are plain Strings; no format or emptiness check is made when they
         * are set.
         */
        private String NewSrc;
        private String NewImage;

        public String getHuoDongTypeId() {
            return HuoDongTypeId;
        }

        public void setHuoDongTypeId(String HuoDongTypeId) {
            this.HuoDongTypeId = HuoDongTypeId;
        }

        public String getNewTitle() {
            return NewTitle;
        }

        public void setNewTitle(String NewTitle) {
            this.NewTitle = NewTitle;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public void setNewSrc(String NewSrc) {
            this.NewSrc = NewSrc;
        }

        public String getNewImage() {
            return NewImage;
        }

        public void setNewImage(String NewImage) {
            this.NewImage = NewImage;
        }
    }
}

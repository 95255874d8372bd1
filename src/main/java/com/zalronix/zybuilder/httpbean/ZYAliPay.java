/*
 * Carries one response as four status Strings, a Total_Size String and a nested DataBean whose
 * single field is OrderString; it has no logic and does not extend ZYBaseHttpBean, so code typed
 * to that base cannot take it.
 */
package com.zalronix.zybuilder.httpbean;

public class ZYAliPay {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    /**
     * Null until set, so callers must check it before calling getOrderString().
     */
    private DataBean Data;
    private String Total_Size;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public static class DataBean {
        private String OrderString;

        public String getOrderString() {
            return OrderString;
        }

        public void setOrderString(String OrderString) {
            this.OrderString = OrderString;
        }
    }
}

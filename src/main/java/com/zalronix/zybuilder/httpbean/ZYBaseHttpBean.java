package com.zalronix.zybuilder.httpbean;

/**
 * 接口返回的公共部分: Result ("true"/"false"), Message, errCode, errMsg.
 * Subclasses add their payload and narrow getData().
 */
public class ZYBaseHttpBean {

    protected String Result;
    protected String Message;
    protected String errCode;
    protected String errMsg;

    public String getResult() {
        return Result;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    Object getData() {
        return null;
    }
}

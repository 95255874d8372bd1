/*
 * Unread counts per message type, read from the top-level ResultData list.
 */
package com.zalronix.zybuilder.httpbean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 各类消息的未读数: XiaoXiTypeId 1 通知, 2 文章, 3 活动.
 */
public class MsgCountBean extends ZYBaseHttpBean {

    /**
     * Gson fills this field from the key ResultData whatever the Java field is named. Renaming the
     * field is therefore harmless, but the annotation value must keep matching the key.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> ResultDataX;

    public List<ResultDataBean> getResultDataX() {
        return ResultDataX;
    }

    public static class ResultDataBean {

        private int XiaoXiTypeId;
        private int MessageNum;

        public int getXiaoXiTypeId() {
            return XiaoXiTypeId;
        }

        public int getMessageNum() {
            return MessageNum;
        }
    }
}

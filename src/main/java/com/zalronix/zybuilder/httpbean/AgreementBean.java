/*
 * Wraps the agreement status under Data. Both values are strings, so IsAgree is checked against
 * the text "0", not the number 0.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 隐私协议同意状态: IsAgree "0" 表示尚未同意, AgreeUrl 为隐私协议页面地址.
 */
public class AgreementBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String IsAgree;
        private String AgreeUrl;

        public String getIsAgree() {
            return IsAgree;
        }

        public String getAgreeUrl() {
            return AgreeUrl;
        }
    }
}

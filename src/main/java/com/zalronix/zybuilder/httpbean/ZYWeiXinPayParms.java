/*
 * A read-only reply holding five String payment values with no setters. getnotify_url keeps the
 * field's underscore name instead of the usual camel-case getter form.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 微信支付参数.
 */
public class ZYWeiXinPayParms extends ZYBaseHttpBean {

    private String WxOrderId;
    private String notify_url;
    private String AppID;
    private String MchID;
    private String ApiKey;

    public String getWxOrderId() {
        return WxOrderId;
    }

    public String getnotify_url() {
        return notify_url;
    }

    public String getAppID() {
        return AppID;
    }

    public String getMchID() {
        return MchID;
    }

    public String getApiKey() {
        return ApiKey;
    }
}

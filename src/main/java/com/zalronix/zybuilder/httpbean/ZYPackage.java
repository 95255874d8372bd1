/*
 * Holds playback and download site settings as flat top-level strings rather than under Data, so
 * getData() returns null. Each site has a value, a protocol and a PCDN setting, in matching sets
 * for playback and for download.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 视频播放/下载的域名, 协议, PCDN 设置.
 */
public class ZYPackage extends ZYBaseHttpBean {

    private String SiteBoFangValue;
    private String SiteBoFangProtocol;
    private String SiteBoFangPCDN;
    private String SiteDownValue;
    private String SiteDownProtocol;
    private String SiteDownPCDN;
    /**
     * This is a string flag, so any on or off check is a text comparison.
     */
    private String CloseDown;

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public String getSiteBoFangPCDN() {
        return SiteBoFangPCDN;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public String getSiteDownPCDN() {
        return SiteDownPCDN;
    }

    public String getCloseDown() {
        return CloseDown;
    }
}

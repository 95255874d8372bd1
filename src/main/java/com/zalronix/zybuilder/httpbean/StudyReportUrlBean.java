/*
 * Holds two URLs at the top level of the response rather than under Data, so the inherited
 * getData() still returns null for this type.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 学习报告的页面地址和分享地址.
 */
public class StudyReportUrlBean extends ZYBaseHttpBean {

    private String BaoGaoUrl;
    private String BaoGaoFenXiangUrl;

    public String getBaoGaoUrl() {
        return BaoGaoUrl;
    }

    public String getBaoGaoFenXiangUrl() {
        return BaoGaoFenXiangUrl;
    }
}

/*
 * A read-only reply to an exam submission, built on the base reply bean. Every value is a String,
 * scores and totals included, so each must be parsed before any arithmetic.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 交卷结果: 记录 id, 交卷时间, 得分, 全站平均分, 总分.
 */
public class ZYUploadExamAnswersBean extends ZYBaseHttpBean {

    private String Rid;
    private String JiaoJuanTime;
    private String Score;
    private String QuanZhanScore;
    private String TotalNum;

    public String getRid() {
        return Rid;
    }

    public String getJiaoJuanTime() {
        return JiaoJuanTime;
    }

    public String getScore() {
        return Score;
    }

    public String getQuanZhanScore() {
        return QuanZhanScore;
    }

    public String getTotalNum() {
        return TotalNum;
    }
}

/*
 * Holds a paper's question list together with scoring and timing fields, on top of the status
 * fields it inherits from ZYBaseHttpBean. Questions are read through getQuestions, which hands
 * back a new empty list when none is set, while getData returns null. The class is Serializable,
 * so every element placed in Questions must be serializable for Java serialization to succeed.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYPaperQuestionListBean extends ZYBaseHttpBean implements Serializable {

    private String UserGroupId;
    private String DeFen;
    private String JiaoJuanTime;
    private String BaoGaoFenXiangLianJie;
    private String QuanZhanScore;

    private int PaperId;
    private List<QuestionsBean> Questions;
    /**
     * TimeLimit is a float and SpendTime an int, while ShengYuShiJian and YiZuoTiMuShu are
     * strings; combining them in one calculation needs conversions.
     */
    private float TimeLimit;
    private String IsBaoCun;
    private String YiZuoTiMuShu;
    private String ShengYuShiJian;
    private String Score;
    private int SpendTime;

    public String getDeFen() {
        return DeFen;
    }

    public void setDeFen(String deFen) {
        DeFen = deFen;
    }

    public String getJiaoJuanTime() {
        return JiaoJuanTime;
    }

    public void setJiaoJuanTime(String jiaoJuanTime) {
        JiaoJuanTime = jiaoJuanTime;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getBaoGaoFenXiangLianJie() {
        return BaoGaoFenXiangLianJie;
    }

    public void setBaoGaoFenXiangLianJie(String baoGaoFenXiangLianJie) {
        BaoGaoFenXiangLianJie = baoGaoFenXiangLianJie;
    }

    public String getQuanZhanScore() {
        return QuanZhanScore;
    }

    public void setQuanZhanScore(String quanZhanScore) {
        QuanZhanScore = quanZhanScore;
    }

    public String getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        UserGroupId = userGroupId;
    }

    public int getPaperId() {
        return PaperId;
    }

    public void setPaperId(int paperId) {
        PaperId = paperId;
    }

    /**
     * A null field gives a fresh empty list on each call that is never stored back, so items added
     * to it on an unset bean are lost.
     */
    public List<QuestionsBean> getQuestions() {
        return Questions == null ? new ArrayList<>() : Questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        Questions = questions;
    }

    /**
     * Returns null whatever the bean holds; read the questions through getQuestions instead.
     */
    @Override
    public Object getData() {
        return null;
    }

    public float getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(float timeLimit) {
        TimeLimit = timeLimit;
    }


    public void setSpendTime(int spendTime) {
        SpendTime = spendTime;
    }

    public int getSpendTime() {
        return SpendTime;
    }

    public String getIsBaoCun() {
        return IsBaoCun;
    }

    public void setIsBaoCun(String isBaoCun) {
        IsBaoCun = isBaoCun;
    }

    public String getYiZuoTiMuShu() {
        return YiZuoTiMuShu;
    }

    public void setYiZuoTiMuShu(String yiZuoTiMuShu) {
        YiZuoTiMuShu = yiZuoTiMuShu;
    }


    public String getShengYuShiJian() {
        return ShengYuShiJian;
    }

    public void setShengYuShiJian(String shengYuShiJian) {
        ShengYuShiJian = shengYuShiJian;
    }

    /**
     * Reads Result, Message, errCode and errMsg from the superclass and prints Questions raw, so
     * it shows null where getQuestions would return an empty list; DeFen, JiaoJuanTime, Score,
     * QuanZhanScore and BaoGaoFenXiangLianJie are not printed.
     */
    @Override
    public String toString() {
        return "ZYPaperQuestionListBean{" +
                "UserGroupId='" + UserGroupId + "'" +
                ", PaperId=" + PaperId + "'" +
                ", TimeLimit=" + TimeLimit + "'" +
                ", IsBaoCun='" + IsBaoCun + "'" +
                ", YiZuoTiMuShu='" + YiZuoTiMuShu + "'" +
                ", ShengYuShiJian='" + ShengYuShiJian + "'" +
                ", SpendTime=" + SpendTime + "'" +
                ", Result='" + Result + "'" +
                ", Message='" + Message + "'" +
                ", errCode='" + errCode + "'" +
                ", errMsg='" + errMsg + "'" +
                ", Questions=" + Questions + "'" +
                '}';
    }
}

/*
 * Holds one paper's details (name, id, counts, score strings, time, chapter labels and state
 * strings) behind plain accessors, plus a toString that prints most fields. The fields have no
 * access modifier, so classes in the same package can read and write them directly, bypassing the
 * setters.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;

/**
 *  试卷信息
 */

public class PaperBean implements Serializable {
    /**
     * IsLast is a boxed Boolean and starts null. Unboxing it into a boolean, as in if
     * (getIsLast()), throws NullPointerException while it is null.
     */
    public Boolean getIsLast() {
        return IsLast;
    }
    public void setIsLast(Boolean isLast) {
    }

    Boolean IsLast;
    String paperName;

    public String getPaperDec() {
        return PaperDec;
    }

    public void setPaperDec(String paperDec) {
        PaperDec = paperDec;
    }

    String PaperDec;
    int paperId;
    /**
     * doCount and allCount are separate ints. No method here combines them, and each reads 0 when
     * unset.
     */
    int doCount;
    int allCount;

    public int getDoCount() {
        return doCount;
    }

    public void setDoCount(int doCount) {
        this.doCount = doCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    /**
     * isTuiJian and isDone follow the JavaBeans boolean pattern, with getter isTuiJian() and
     * setter setTuiJian(), so the property is tuiJian. A field and a method may share a name
     * because Java keeps them in separate namespaces.
     */
    boolean isTuiJian;

    public boolean isTuiJian() {
        return isTuiJian;
    }

    public void setTuiJian(boolean tuiJian) {
        isTuiJian = tuiJian;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    boolean isDone;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getManFen() {
        return manFen;
    }

    public void setManFen(String manFen) {
        this.manFen = manFen;
    }

    public String getHegeFen() {
        return hegeFen;
    }

    public void setHegeFen(String hegeFen) {
        this.hegeFen = hegeFen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * manFen, hegeFen and time are Strings, so score and time values are stored as given with no
     * parsing.
     */
    String manFen;
    String hegeFen;
    String time;

    public String getIsBaoCun() {
        return IsBaoCun;
    }

    public void setIsBaoCun(String isBaoCun) {
        IsBaoCun = isBaoCun;
    }

    String IsBaoCun;

    public String getZuoTiMoShi() {
        return ZuoTiMoShi;
    }

    public void setZuoTiMoShi(String zuoTiMoShi) {
        ZuoTiMoShi = zuoTiMoShi;
    }

    String ZuoTiMoShi;

    public String getYiZuoTiMuShu() {
        return YiZuoTiMuShu;
    }

    public void setYiZuoTiMuShu(String yiZuoTiMuShu) {
        YiZuoTiMuShu = yiZuoTiMuShu;
    }

    String YiZuoTiMuShu;


    public String getZhangJieOne() {
        return ZhangJieOne;
    }

    public void setZhangJieOne(String zhangJieOne) {
        ZhangJieOne = zhangJieOne;
    }

    public String getZhangJieTwo() {
        return ZhangJieTwo;
    }

    public void setZhangJieTwo(String zhangJieTwo) {
        ZhangJieTwo = zhangJieTwo;
    }

    String ZhangJieOne;
    String ZhangJieTwo;

    /**
     * PaperDec and IsLast are left out of the output, so two beans that differ only in those
     * fields print the same text.
     */
    @Override
    public String toString() {
        return "PaperBean{" +
                "paperName='" + paperName + '\'' +
                ", paperId=" + paperId +
                ", doCount=" + doCount +
                ", allCount=" + allCount +
                ", time='" + time + '\'' +
                ", manFen='" + manFen + '\'' +
                ", hegeFen='" + hegeFen + '\'' +
                ", isTuiJian=" + isTuiJian +
                ", isDone=" + isDone +
                ", IsBaoCun='" + IsBaoCun + '\'' +
                ", ZuoTiMoShi='" + ZuoTiMoShi + '\'' +
                ", YiZuoTiMuShu='" + YiZuoTiMuShu + '\'' +
                ", ZhangJieOne='" + ZhangJieOne + '\'' +
                ", ZhangJieTwo='" + ZhangJieTwo + '\'' +
                '}';
    }
}

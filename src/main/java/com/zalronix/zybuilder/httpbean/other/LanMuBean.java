/*
 * An immutable pair of ints set only in the constructor. A page's paper type and exam mode cannot
 * change after it is created.
 */
package com.zalronix.zybuilder.httpbean.other;

/**
 * 做题记录的一页: 试卷类型及考试模式.
 */
public class LanMuBean {

    private int paperType;
    private int kaoshitype;

    public LanMuBean(int paperType, int kaoshitype) {
        this.paperType = paperType;
        this.kaoshitype = kaoshitype;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getKaoshitype() {
        return kaoshitype;
    }
}

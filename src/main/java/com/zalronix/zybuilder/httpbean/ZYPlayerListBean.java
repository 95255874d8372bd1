/*
 * A plain, mutable list item with a setter for every field. It does not extend ZYBaseHttpBean, so
 * it carries no result or error fields.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 播放器选集列表的一项: recod 表示当前播放.
 */
public class ZYPlayerListBean {

    private boolean recod;
    private String lessonName;
    /**
     * Defaults to 0 until setPostion is called.
     */
    private int postion;

    public boolean isRecod() {
        return recod;
    }

    public void setRecod(boolean recod) {
        this.recod = recod;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}

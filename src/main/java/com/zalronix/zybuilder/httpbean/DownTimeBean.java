/*
 * The day count is an Integer rather than an int, so an unset value reads as null instead of 0.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 距考试的天数.
 */
public class DownTimeBean extends ZYBaseHttpBean {

    private Integer Data;

    @Override
    public Integer getData() {
        return Data;
    }
}

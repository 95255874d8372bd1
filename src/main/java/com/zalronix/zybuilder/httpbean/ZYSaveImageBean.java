/*
 * Wraps one DataBean holding a single string field, returned through the public getData()
 * override.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 上传头像的结果: HeadImageUrl 为头像路径.
 */
public class ZYSaveImageBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String HeadImageUrl;

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }
    }
}

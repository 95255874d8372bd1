/*
 * Returns the latest-version details as one DataBean through the public getData(). AppCode is a
 * string, and compared as text "12" sorts before "9", so it must be parsed before any numeric
 * comparison.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 最新版本: AppCode 为版本号, UpdateAppUrl 安装包地址, AppStore 应用市场包名.
 */
public class ZYUpdateVersion extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String AppCode;
        private String AppVersion;
        private String UpdateAppUrl;
        private String UpdateMiaoShu;
        private String AppStore;

        public String getAppCode() {
            return AppCode;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        public String getUpdateAppUrl() {
            return UpdateAppUrl;
        }

        public String getUpdateMiaoShu() {
            return UpdateMiaoShu;
        }

        public String getAppStore() {
            return AppStore;
        }
    }
}

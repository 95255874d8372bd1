/*
 * Carries one article's type and favourite state. IsShouCang has a setter, so a caller can switch
 * it to 1 or back locally without reloading.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 资讯详情: IsShouCang 1 表示已收藏.
 */
public class ZYInformationDetails extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String TableType;
        private int IsShouCang;

        public String getTableType() {
            return TableType;
        }

        public int getIsShouCang() {
            return IsShouCang;
        }

        public void setIsShouCang(int isShouCang) {
            IsShouCang = isShouCang;
        }
    }
}

/*
 * Lists saved addresses, and getData() returns them as a public List<DataBean>. Every field is a
 * string, including the ids and the default flag, so callers compare text rather than numbers or
 * booleans.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 收货地址列表; 没有地址时 errCode 为 "1004". IsDefault "True" 表示默认地址.
 */
public class ZYGetAddressList extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String TableId;
        private String XingMing;
        private String Mobile;
        /**
         * Province and city each come as an id and a name kept side by side.
         */
        private String ProvinceId;
        private String Province;
        private String CityId;
        private String City;
        private String Address;
        /**
         * This is compared as text, so a value that differs from "True" only in case would not
         * match under equals().
         */
        private String IsDefault;

        public String getTableId() {
            return TableId;
        }

        public String getXingMing() {
            return XingMing;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public String getProvince() {
            return Province;
        }

        public String getCityId() {
            return CityId;
        }

        public String getCity() {
            return City;
        }

        public String getAddress() {
            return Address;
        }

        public String getIsDefault() {
            return IsDefault;
        }
    }
}

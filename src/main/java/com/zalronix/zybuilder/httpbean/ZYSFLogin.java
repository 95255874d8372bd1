/*
 * Returns the third-party login result as a single DataBean through the public getData(). It mixes
 * string fields with int ids and a login counter, and the ints read as 0 when the response omits
 * them.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 第三方登录的结果: Mobile "0" 表示尚未绑定手机.
 */
public class ZYSFLogin extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * This is compared as text, and "0" is distinct from a null Mobile.
         */
        private String Mobile;
        private String PassWord;
        private int LoginCount;
        private String AuthKey;
        private int YuanXiaoId;
        private int UserGroupId;

        public String getMobile() {
            return Mobile;
        }

        public String getPassWord() {
            return PassWord;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public String getAuthKey() {
            return AuthKey;
        }

        public int getYuanXiaoId() {
            return YuanXiaoId;
        }

        public int getUserGroupId() {
            return UserGroupId;
        }
    }
}

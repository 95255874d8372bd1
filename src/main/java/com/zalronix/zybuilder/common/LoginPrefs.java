/*
 * Keeps the logged-in user's session and a few flags in key/value preferences through SpUtils,
 * each value behind a static setter and getter pair keyed by a string constant. init must run
 * before any other call, because every read and write passes the stored application context to
 * SpUtils. Getters fall back to "", 0 or false when nothing is stored. clearSession removes the
 * session keys and then posts a MainEvent on the default EventBus.
 */
package com.zalronix.zybuilder.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.event.MainEvent;
import com.zalronix.zybuilder.utils.SpUtils;

/**
 * 处理登录信息的工具类，读、写都在这里
 */

public class LoginPrefs {

    /**
     * Holds the application context so this static field does not keep an Activity alive; it stays
     * null until init runs.
     */
    private static Context appContext;

    public LoginPrefs() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // 手机号码
    private static final String KEY_MOBILE = "Mobile";

    public static void setMobile(String str) {

        SpUtils.put(appContext, KEY_MOBILE, str);
    }

    public static String getMobile() {
        // The cast assumes a String was stored under this key; "" comes back when nothing is
        // stored.
        return (String) SpUtils.get(appContext, KEY_MOBILE, "");
    }

    // 密码
    private static final String KEY_PASSWORD = "PassWord";

    public static void setPassword(String str) {

        SpUtils.put(appContext, KEY_PASSWORD, str);
    }

    public static String getPassword() {
        return (String) SpUtils.get(appContext, KEY_PASSWORD, "");
    }

    // 登录成功后用户AuthKey
    private static final String KEY_AUTH_KEY = "AuthKey";

    public static void setAuthKey(String str) {

        SpUtils.put(appContext, KEY_AUTH_KEY, str);
    }

    public static String getAuthKey() {
        return (String) SpUtils.get(appContext, KEY_AUTH_KEY, "");
    }


    // 登录成功后用户ID
    private static final String KEY_USER_TABLE_ID = "UserTableId";

    public static void setUserTableId(int i) {
        SpUtils.put(appContext, KEY_USER_TABLE_ID, i);
    }

    public static int getUserTableId() {
        // The unboxing cast assumes an Integer was stored here. With nothing stored the result is
        // 0, which cannot be told apart from a stored 0.
        return (Integer) SpUtils.get(appContext, KEY_USER_TABLE_ID, 0);

    }


    // 登录成功后用户登陆次数
    private static final String KEY_LOGIN_COUNT = "LoginCount";

    public static void setLoginCount(int i) {
        SpUtils.put(appContext, KEY_LOGIN_COUNT, i);
    }

    public static int getLoginCount() {

        return (Integer) SpUtils.get(appContext, KEY_LOGIN_COUNT, 0);

    }

    // 用户所属校区
    private static final String KEY_YUAN_XIAO_ID = "YuanXiaoId";

    public static void setYuanXiaoId(int i) {
        SpUtils.put(appContext, KEY_YUAN_XIAO_ID, i);
    }

    public static int getYuanXiaoId() {
        return (Integer) SpUtils.get(appContext, KEY_YUAN_XIAO_ID, 0);

    }


    // 登录成功后用户班级ID
    private static final String KEY_USER_GROUP_ID = "UserGroupId";
    /**
     * Action string for a login-success signal; nothing in this class sends or listens for it.
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.zalronix.login.success";
    public static void setUserGroupId(String str) {

        SpUtils.put(appContext, KEY_USER_GROUP_ID, str);
    }

    public static String getUserGroupId() {
        return (String) SpUtils.get(appContext, KEY_USER_GROUP_ID, "");
    }

    // 维护学习档案字段
    private static final String KEY_RECORD = "Record";

    public static void setRecord(boolean flag) {
        SpUtils.put(appContext, KEY_RECORD, flag);
    }

    public static boolean getRecord() {

        return (Boolean) SpUtils.get(appContext, KEY_RECORD, false);

    }


    private static final String KEY_BIAOJI = "biaoji";

    public static void setBiaoji(boolean flag) {
        SpUtils.put(appContext, KEY_BIAOJI, flag);
    }

    public static boolean getBiaoji() {

        return (Boolean) SpUtils.get(appContext, KEY_BIAOJI, false);

    }

    private static final String KEY_LOGIN_ID = "Login_ID";

    public static void setLoginId(boolean flag) {
        SpUtils.put(appContext, KEY_LOGIN_ID, flag);
    }

    public static boolean getLoginId() {

        return (Boolean) SpUtils.get(appContext, KEY_LOGIN_ID, false);

    }

    // 上次登录的目录
    private static final String KEY_DIRECTORY = "Directory";

    public static void setDirectory(String str) {

        SpUtils.put(appContext, KEY_DIRECTORY, str);
    }

    public static String getDirectory() {
        // With nothing stored, the default is the strErjiJianZaoShi resource text, read on each
        // call in the current configuration.
        return (String) SpUtils.get(appContext, KEY_DIRECTORY, appContext.getResources().getString(R.string.strErjiJianZaoShi));
    }

    /**
     * 获取上一次进入的目录级别：一级建造师目录返回3，其他返回4
     */
    public static int getDirectoryLevel() {
        // Repeats getDirectory's read with the same default, so with nothing stored the comparison
        // sees strErjiJianZaoShi and returns 4. A stored value must equal the current
        // strYijiJianZaoShi text exactly to give 3.
        String lastDirectory = (String) SpUtils.get(appContext, KEY_DIRECTORY, appContext.getResources().getString(R.string.strErjiJianZaoShi));
        return appContext.getResources().getString(R.string.strYijiJianZaoShi).equals(lastDirectory) ? 3 : 4;
    }


    //学员星级
    public static final String KEY_STAR_NUMBER = "Star_NumBer";

    public static void setStarNumber(int number) {
        SpUtils.put(appContext, KEY_STAR_NUMBER, number);
    }

    public static int getStarNumber() {

        return (Integer) SpUtils.get(appContext, KEY_STAR_NUMBER, 0);

    }

    //学员是否评论过
    public static final String KEY_STAR_COMMENT = "Star_Comment";

    public static void setStarComment(boolean flag) {
        SpUtils.put(appContext, KEY_STAR_COMMENT, flag);
    }

    public static boolean getStarComment() {

        return (Boolean) SpUtils.get(appContext, KEY_STAR_COMMENT, false);

    }

    /**
     * Removes the session keys plus the literal "yhq" and "isShowAgreement" entries, but keeps
     * Directory, Star_NumBer and Star_Comment, so those survive a logout. MainEvent is posted only
     * after all the removals.
     */
    public static void clearSession() {
        SpUtils.remove(appContext, KEY_MOBILE);
        SpUtils.remove(appContext, KEY_PASSWORD);
        SpUtils.remove(appContext, KEY_USER_TABLE_ID);
        SpUtils.remove(appContext, KEY_LOGIN_COUNT);
        SpUtils.remove(appContext, KEY_AUTH_KEY);
        SpUtils.remove(appContext, KEY_YUAN_XIAO_ID);
        SpUtils.remove(appContext, KEY_USER_GROUP_ID);
        SpUtils.remove(appContext, KEY_RECORD);
        SpUtils.remove(appContext, "yhq");
        SpUtils.remove(appContext, KEY_BIAOJI);
        SpUtils.remove(appContext, KEY_LOGIN_ID);
        SpUtils.remove(appContext, "isShowAgreement");
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainEvent());
    }

    public static boolean isLoggedIn() {

        // Needs both the group id and the auth key to be non-empty. After clearSession both
        // getters return "", so this gives false; mobile and password play no part.
        return !TextUtils.isEmpty(getUserGroupId()) && !TextUtils.isEmpty(getAuthKey());
    }
}

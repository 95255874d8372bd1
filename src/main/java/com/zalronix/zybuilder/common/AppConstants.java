/*
 * Shared constants: int mode flags, int request codes, and string keys for storing and reading
 * values, plus a privacy-policy URL built once at class load from BuildConfig.WEB_URL. Int values
 * repeat across groups (MODE_STUDY_DETAIL and MODE_FULL_PRACTICE are both 2, and
 * CODE_PERMISSION_STORAGE and MODE_CHAPTER_STUDY_DETAIL are both 3), so compare a value only
 * against constants of its own group.
 */
package com.zalronix.zybuilder.common;

import com.zalronix.zybuilder.BuildConfig;

/**
 * Only static members are declared here. The static final int and String fields are compile-time
 * constants, which are copied into the classes that use them, so changing one means recompiling
 * those classes.
 */
public class AppConstants {

    // 返回学员学习详情
    public static final int MODE_STUDY_DETAIL = 2;
    // 分章节模式练习点击进入后,返回学员学习详情
    public static final int MODE_CHAPTER_STUDY_DETAIL = 3;
    // 直接进入查看题目解析
    public static final int MODE_VIEW_ANALYSIS = 0;

    // 分章节模式
    public static final int MODE_CHAPTER = 1;
    // 全解全练
    public static final int MODE_FULL_PRACTICE = 2;

    // 课程模式当前进入标识符
    public static final String MODE_SHOW_TIP_KEY = "modeISsShowTip";

    // 注册还是忘记密码
    public static final int SMS_MODE_REGISTER = 0;
    /**
     * SMS_MODE_REGISTER and SMS_MODE_FORGET form a two-value int flag: 0 for register, 1 for
     * forget password.
     */
    public static final int SMS_MODE_FORGET = 1;

    /**
     * Key name only; nothing here ties it to the register or forget tags below.
     */
    public static final String SMS_TYPE_KEY ="smsType";

    /**
     * String tags for the same register/forget choice as the int modes above; nothing here
     * converts between the two forms.
     */
    public static final String SMS_REGISTER = "smsRegister";
    public static final String SMS_FORGET = "smsForget";

    public static final String ORDER_ID_KEY ="orderId";
    /**
     * The key text does not match the constant's name, so use the constant rather than retyping
     * the key.
     */
    public static final String COUPON_ID_KEY ="youHuiQuanId";

    //对话框背景渐变
    public static final float DIM_ALPHA = 0.7f;

    // columnID
    public static final String COLUMN_ID_KEY = "columnID";

    // 时间格式
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    // 每页分页
    public static final int PAGE_SIZE = 4;

    // 登录用户
    public static final int CODE_LOGIN_USER = 27;
    // 登录密码
    public static final int CODE_LOGIN_PASSWORD = 28;
    // 短信登录用户
    public static final int CODE_SMS_LOGIN_USER = 29;
    // 发送短信
    public static final int CODE_SEND_SMS = 30;
    // 就业推荐
    public static final int CODE_JOB_RECOMMEND = 31;
    // 下载文件
    public static final int CODE_DOWNLOAD_FILE = 32;
    // 我的--推荐简章
    public static final int CODE_RECOMMEND_BROCHURE = 90;
    // 读取到内存卡
    public static final int CODE_READ_SD_CARD = 1712;

    //权限--允许读写SD卡
    public static final int CODE_PERMISSION_STORAGE = 3;

    // 选择游戏
    public static final int CODE_SELECT_GAME = 18;

    // 选择开始id
    public static final int CODE_SELECT_START_ID = 19;

    // 选择代码
    public static final int CODE_SELECT_CODE = 20;

    // 选择最大值
    public static final int CODE_SELECT_MAX = 21;

    // 轮盘
    public static final int CODE_ROULETTE = 22;

    // 判断题
    public static final int CODE_TRUE_FALSE_QUESTION = 23;

    // 多选题
    public static final int CODE_MULTIPLE_CHOICE = 24;

    // 成绩计算
    public static final int CODE_SCORE_CALCULATION = 25;

    // 选择卡
    public static final int CODE_SELECT_CARD = 26;

    // 录音完成
    public static final int CODE_RECORD_FINISHED = 1711;

    // 科目id
    public static final String SUBJECT_ID_KEY = "subjectId";

    // 保存字体大小
    public static final String FONT_SIZE_KEY = "fontSize";

    // 设置默认等级
    public static final int DEFAULT_LEVEL = 1;

    // 隐私政策的地址，注册页的协议链接打开它。
    public static String policyUrl = BuildConfig.WEB_URL + "/agreement/privacy.html";
}

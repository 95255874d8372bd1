package com.zalronix.zybuilder.common;

import com.zalronix.zybuilder.BuildConfig;

/**
 * 隐私政策的地址，注册页的协议链接打开它。
 */
public class AppConstants2 {

    public static String policyUrl = BuildConfig.WEB_URL + "/agreement/privacy.html";
}

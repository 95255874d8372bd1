/*
 * Opens ZYWebViewActivity with a title and a URL passed as the "title" and "url" extras.
 * openWebPage can append a query string carrying a channel code read from the APK with
 * WalleChannelReader; openPrivacyPolicy passes its URI unchanged under a fixed title.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.zalronix.zybuilder.activity.ZYWebViewActivity;

/**
 * 网页类的东西。
 */

public class WebLauncher {
    /**
     * 打开网页
     * @param flag 改URL,靠它。
     */
    public static void openWebPage(Context context, String theNameOfPage, String URL,String flag) {
        Intent intent = new Intent(context, ZYWebViewActivity.class);
        intent.putExtra("title", theNameOfPage);
        // Only flag "1" appends the query; null, empty or any other flag sends URL as given. With
        // flag "1" and code "7", the extra becomes URL followed by ?AppId=9&QuDaoBaoId=7&huodong.
        if(!TextUtils.isEmpty(flag)){
            if("1".equals(flag)) {
                intent.putExtra("url", URL + "?AppId=9&QuDaoBaoId=" + getChannelCode(context) + "&huodong");
            }else{
                intent.putExtra("url", URL );
            }
        }else{
            intent.putExtra("url", URL );
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity; Android rejects this
        // start from a non-Activity context without that flag.
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context, String privacyUri) {
        Intent intent = new Intent(context, ZYWebViewActivity.class);
        intent.putExtra("title", "示例用户隐私政策");
        intent.putExtra("url", privacyUri);
        context.startActivity(intent);
    }

    /**
     * Maps the channel name, compared case-insensitively, to a numeric string. A null channel, an
     * unmatched name and the name mapped to "3" all yield "3", so the result is never null.
     */
    private static String getChannelCode(Context context) {
        String code = "3";
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        if (channel == null) {
            code = "3";
        } else if (channel.equalsIgnoreCase("Zalronix")) {
            code = "1";
        } else if (channel.equalsIgnoreCase("Qh360")) {
            code = "2";
        } else if (channel.equalsIgnoreCase("Yyb")) {
            code = "3";
        } else if (channel.equalsIgnoreCase("Baidu")) {
            code = "4";
        } else if (channel.equalsIgnoreCase("Wdj")) {
            code = "5";
        } else if (channel.equalsIgnoreCase("Huawei")) {
            code = "6";
        } else if (channel.equalsIgnoreCase("Xiaomi")) {
            code = "7";
        } else if (channel.equalsIgnoreCase("Meizu")) {
            code = "8";
        } else if (channel.equalsIgnoreCase("Samsungapps")) {
            code = "9";
        } else if (channel.equalsIgnoreCase("Oppo")) {
            code = "10";
        } else if (channel.equalsIgnoreCase("Vivo")) {
            code = "11";
        } else if (channel.equalsIgnoreCase("Anzhi")) {
            code = "12";
        } else if (channel.equalsIgnoreCase("mumayi")) {
            code = "13";
        } else if (channel.equalsIgnoreCase("lianxiang")) {
            code = "14";
        } else if (channel.equalsIgnoreCase("sougou")) {
            code = "16";
        } else if (channel.equalsIgnoreCase("xczc")) {
            code = "17";
        }
        return code;
    }
}

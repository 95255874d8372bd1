/*
 * Static helpers for Android screens: masking phone numbers, toggling password visibility and a
 * clear button on an EditText, sending users to the login or main screen when LoginPrefs reports
 * no login, configuring SmartRefreshLayout, switching text sizes and day/night colors, formatting
 * durations and "yyyy-MM-dd HH:mm:ss" style time strings, and loading images with Glide from a
 * configurable host. The class holds no state except the image host constant, so its methods are
 * independent and can be called in any order. The string helpers catch parse and index failures
 * and return "" (or status 0) instead of throwing.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.MainActivity;
import com.zalronix.zybuilder.activity.ZYLoginActivity;
import com.zalronix.zybuilder.common.LoginPrefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class UiUtils {
    /** Host of the head images (a setting: the tests point it at the backend stand-in). */
    private static final String HEAD_IMAGE_HOST = System.getProperty("zybuilder.head.image.url", "http://www.learning-site.example");

    public static String getHideMobile(String mobile) {
        // An 11-character number keeps its first 3 and last 4 characters, e.g. "13812345678"
        // becomes "138****5678". Any other non-empty value is returned unmasked, and null becomes
        // "".
        if (isStringNotEmpty(mobile) && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        return isStringNotEmpty(mobile) ? mobile : "";
    }

    /**
     * Both branches move the cursor to the end of the text after swapping the transformation
     * method, so the caret stays after the last character whichever way the password is shown.
     */
    public static void setPasswordVisible(EditText etPhone, Boolean isShowPassword) {
        if (!isShowPassword) {
            //隐藏密码
            etPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPhone.setSelection(etPhone.getText().toString().length());
        } else {
            //显示密码
            etPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPhone.setSelection(etPhone.getText().toString().length());
        }
    }

    /**
     * 设置清除按钮
     */
    public static void setClearBtn(final EditText etPhone, final ImageView ivDeletePhone) {
        ivDeletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ivDeletePhone.setVisibility(View.GONE);
                } else {
                    ivDeletePhone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true when LoginPrefs reports a login; otherwise it opens ZYLoginActivity from the
     * given context and returns false, so callers should stop their own action on false.
     */
    public static Boolean isLoginSuccess(Context context) {
        Boolean loginSuccess = true;
        if (!LoginPrefs.isLoggedIn()) {
            loginSuccess = false;
            Intent intent = new Intent(context, ZYLoginActivity.class);
            context.startActivity(intent);
        }
        return loginSuccess;
    }

    /**
     * Same check as isLoginSuccess, but a user who is not logged in is sent to MainActivity
     * instead of the login screen.
     */
    public static Boolean isLoginSuccess4Home(Context context) {
        Boolean loginSuccess = true;
        if (!LoginPrefs.isLoggedIn()) {
            loginSuccess = false;
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
        return loginSuccess;
    }

    /**
     * Applies one shared set of drag, trigger and over-scroll settings so every list with
     * pull-to-refresh behaves the same; load-more stays off while the content does not fill the
     * screen.
     */
    public static void initRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // 统一配置刷新控件参数
        smartRefreshLayout.setDragRate(0.7f);
        smartRefreshLayout.setHeaderMaxDragRate(2.5f);
        smartRefreshLayout.setFooterMaxDragRate(2.5f);
        smartRefreshLayout.setFooterTriggerRate(1.0f);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
    }

    /**
     * 根据字体大小class factor设置textview大小
     */
    public static void changeTextSize(Context context, TextView textView, int textSizeClass) {
        switch (textSizeClass) {
            case 1:
                // 小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_13));
                break;
            case 2:
                // 中
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_15));
                break;
            case 3:
                // 大
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_17));
                break;
            // Any class other than 1 to 3 gets the medium size, the same as class 2.
            default:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_15));
                break;
        }
    }

    /**
     * 统一设置主要文字颜色
     */
    public static void changeTextColor(final TextView textView, int nightColor, int color, final boolean lastNightMode) {
        if (lastNightMode) {
            // 设置颜色为夜间模式
            textView.setTextColor(nightColor);
        } else {
            if (color == 0) {
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setTextColor(color);
            }
        }
    }

    public static void setActivityBackground(View statusbar, boolean nightMode) {
        if (nightMode) {
            statusbar.setBackgroundColor(Color.parseColor("#5D6369"));
        } else {
            statusbar.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }
    }

    public static void setActivityBackImg(ImageView ivBack, boolean nightMode) {
        if (nightMode) {
            ivBack.setImageResource(R.drawable.ic_back_night);
        } else {
            ivBack.setImageResource(R.drawable.ic_back);
        }
    }


    public static void setPrimaryTextColor(TextView textView, boolean nightMode) {
        if (nightMode) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public static void setSecondaryTextColor(TextView textView, boolean nightMode) {
        if (nightMode) {
            textView.setTextColor(Color.parseColor("#A9ABAC"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public static void setThirdTextColor(TextView textView, boolean nightMode) {
        if (nightMode) {
            textView.setTextColor(Color.parseColor("#A9ABAC"));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Night mode uses the same grey as the secondary and third text colors, so the red warning
     * color shows only in day mode.
     */
    public static void setWarnColor(TextView textView, boolean nightMode) {
        if (nightMode) {
            textView.setTextColor(Color.parseColor("#A9ABAC"));
        } else {
            textView.setTextColor(Color.parseColor("#FE4B42"));
        }
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isStringNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * The value is treated as seconds: under 60 it prints seconds, under 3600 whole minutes, and
     * from there hours plus remaining minutes, e.g. 3725 gives 1 hour (3725/3600) and 2 minutes
     * ((3725/60)%60) as "1小时2分钟"; a negative value falls into the seconds branch.
     */
    public static String getTimeDesc(int timeMills) {
        String timeDesc="";
        if (timeMills == 0) {
            timeDesc = "0秒";
        }else if (timeMills < 60) {
            timeDesc = timeMills + "秒";
        } else if (timeMills < 60 * 60) {
            int min = timeMills / 60;
            timeDesc = min + "分钟";
        } else {
            int hours = timeMills / 60 / 60;
            int min = timeMills / 60 % 60;
            timeDesc = hours + "小时" + min + "分钟";
        }
        return timeDesc;
    }


    /**
     * Returns 0 when now is not past the start, 1 when now is past the start but not past the end,
     * and 2 when now is past the end; the end is checked first, so a range whose end is before its
     * start reports 2 once the end has passed. Null or unparsable input is caught and also gives
     * 0.
     */
    public static int getTimeStatus(String startTime, String endTime) {
        int timeStatus = 0;
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDate = formatter.parse(startTime);
            Date endDate = formatter.parse(endTime);
            if (System.currentTimeMillis() > endDate.getTime()) {
                timeStatus = 2;//已结束
            } else if (System.currentTimeMillis() > startDate.getTime()) {
                timeStatus = 1;//进行中
            }
        } catch (Exception ignored) {
        }
        return timeStatus;
    }

    /**
     * Parses and re-formats with the same pattern, which normalizes the text, e.g. pattern
     * "yyyy-MM-dd" turns "2024-5-1" into "2024-05-01"; text that does not parse gives "".
     */
    public static String getTime(String date, String formatter) {
        String timeStr = "";
        try {
            DateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
            Date d = format.parse(date);
            timeStr = format.format(d);
        } catch (Exception ign) {
        }
        return timeStr;
    }

    /**
     * Drops the last 3 characters (":ss") of the start and keeps the first 5 of the end's last 8
     * ("HH:mm"), so starts ending in "09:30:00" and ends ending in "11:00:00" give
     * "...09:30-11:00"; an end shorter than 8 characters or a null argument gives "".
     */
    public static String getTimeRange(String startTime, String endTime) {
        StringBuilder mDateBuilder = new StringBuilder();
        String timeStr = "";
        try {
            String startNoSeconds = startTime.substring(0, startTime.length() - 3);
            String endTail = endTime.substring(endTime.length() - 8);
            timeStr = mDateBuilder.append(startNoSeconds + "-" + endTail.substring(0, 5)).toString();
        } catch (Exception ign) {
        }
        return timeStr;
    }

    /**
     * Joins the part of each string before its first space with "-", giving the two date parts; a
     * string without a space is used whole, and a null argument gives "".
     */
    public static String getDate(String startTime, String endTime) {
        StringBuilder mDateBuilder = new StringBuilder();
        String timeStr = "";
        try {
            String[] startParts = startTime.split(" ");
            String[] endParts = endTime.split(" ");
            timeStr = mDateBuilder.append(startParts[0] + "-" + endParts[0]).toString();
        } catch (Exception ign) {
        }
        return timeStr;
    }

    /**
     * Returns the part before the first space, i.e. the date portion of a "date time" string; a
     * null argument gives "".
     */
    public static String getDate(String startTime) {
        StringBuilder mDateBuilder = new StringBuilder();
        String timeStr = "";
        try {
            String[] startParts = startTime.split(" ");
            timeStr = startParts[0];
        } catch (Exception ign) {
        }
        return timeStr;
    }

    /**
     * The url is appended directly to HEAD_IMAGE_HOST, so it must be a path starting with "/"; the
     * same default head drawable shows while loading and on failure, and dontAnimate skips the
     * fade-in.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(HEAD_IMAGE_HOST + url)
                .placeholder(R.drawable.ic_head_default2)
                .dontAnimate()
                .error(R.drawable.ic_head_default2)
                .into(imageView);
    }

    /**
     * Builds exactly the same request as loadImage.
     */
    public static void loadHeadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(HEAD_IMAGE_HOST + url)
                .placeholder(R.drawable.ic_head_default2)
                .dontAnimate()
                .error(R.drawable.ic_head_default2)
                .into(imageView);
    }
}

/*
 * Sizes and fills a MsgView badge from a count, or sets its size directly, converting dp to pixels
 * with the screen density. Both methods return at once for a null view and cast its layout params
 * to RelativeLayout.LayoutParams.
 */
package com.zalronix.zybuilder.flycotablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalronix.zybuilder.flycotablayout.widget.MsgView;

/**
 * MsgView Utils
 * <p>
 * 消息显示区域工具类
 */

public class MsgViewUtils {

    public static void showMsg(MsgView tv, int num){
        if (tv == null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();
        tv.setVisibility(View.VISIBLE);
        // A count of zero or less gives a blank 5dp dot, 1 to 9 an 18dp circle, 10 to 99 a
        // wrap-width badge with 6dp side padding, and 100 or more the text 99+. At density 3 the
        // dot is 15px and each badge is 54px tall.
        if (num<=0) {//圆点,设置默认宽高
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            tv.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num>0&&num<10) {//圆
                lp.width = (int) (18 * dm.density);
                tv.setText(num + "");
            } else if (num>9&&num<100) {//圆角矩形,设置默认padding
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText(num + "");
            } else {//数字超过两位,显示99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }

    /**
     * 设置MsgView的尺寸
     *
     * @param sizeInDp view的宽高
     */
    public static void setMsgSize(MsgView view, int sizeInDp){
        if (view == null){
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        float density = view.getResources().getDisplayMetrics().density;
        // Both sides use the same truncated value, so 10dp at density 2.75 gives 27px.
        params.width = (int) (sizeInDp * density);
        params.height = (int) (sizeInDp * density);
        view.setLayoutParams(params);
    }
}

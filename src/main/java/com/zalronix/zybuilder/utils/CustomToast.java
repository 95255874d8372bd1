/*
 * Keeps the last toast in a static field and cancels it before making the next. showToast uses the
 * application instance, so callers need no context of their own.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.widget.Toast;

import com.zalronix.zybuilder.golbal.ZYApplicationLike;

/**
 * One toast at a time: a new text replaces the one showing.
 */
public class CustomToast {
    private static Toast toast;

    public static Toast makeText(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        return toast;
    }

    public static void showToast(String text) {
        makeText(ZYApplicationLike.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}

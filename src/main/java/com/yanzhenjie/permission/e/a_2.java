/*
 * Wraps a plain Context as a request source: it returns the context, starts activities and answers
 * the rationale question. When the context is an Activity, the Activity's own methods are used.
 * Any other context gets FLAG_ACTIVITY_NEW_TASK, because Android requires it when starting an
 * activity from outside an activity. For the rationale, a non-Activity context uses a reflective
 * call of the same-named method on its PackageManager.
 */
package com.yanzhenjie.permission.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class a_2 extends c_2 {

    private Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent) {
        if (a instanceof Activity) {
            a.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    /**
     * A non-Activity context cannot receive a result, so requestCode is dropped and a plain start
     * is used.
     */
    @Override
    public void a(Intent intent, int requestCode) {
        if (a instanceof Activity) {
            ((Activity) a).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    @Override
    public boolean a(String permission) {
        // Runtime permissions begin at Android M (API 23); on earlier versions no rationale is
        // ever reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;

        boolean rationale = false;
        if (a instanceof Activity) {
            rationale = ((Activity) a).shouldShowRequestPermissionRationale(permission);
        } else {
            PackageManager packageManager = a.getPackageManager();
            Class clazz = packageManager.getClass();
            // Any reflection failure, such as a missing method, an access error or a failed cast
            // of the result, is swallowed and leaves the answer false.
            try {
                Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible()) method.setAccessible(true);
                rationale = (Boolean) method.invoke(packageManager, permission);
            } catch (Exception ignored) {}
        }
        return rationale;
    }
}

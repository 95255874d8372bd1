/*
 * Holds the callbacks for a permission request that carries no payload, and checks whether an
 * overlay-type dialog can be shown. The setters store a rationale and two actions and return the
 * same object, so calls can be chained. Subclasses then call the package-private hooks to run the
 * rationale, the first action or the second action. Until a rationale is set, the default one
 * immediately calls b() on the executor it receives.
 */
package com.yanzhenjie.permission.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.yanzhenjie.permission.R;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g;

abstract class a_2 implements f {

    private com.yanzhenjie.permission.e.c_2 a;

    private com.yanzhenjie.permission.a_2<Void> c;
    private com.yanzhenjie.permission.a_2<Void> d;


    /**
     * Default rationale: it shows nothing and goes straight on by calling executor.b().
     */
    private f_2<Void> b = new f_2<Void>() {
        @Override
        public void a(Context context, Void data, g executor) {
            executor.b();
        }
    };

    a_2(com.yanzhenjie.permission.e.c_2 source) {
        this.a = source;
    }

    @Override
    public final f a(f_2<Void> rationale) {
        this.b = rationale;
        return this;
    }

    @Override
    public final f a(com.yanzhenjie.permission.a_2<Void> action) {
        this.c = action;
        return this;
    }

    @Override
    public final f b(com.yanzhenjie.permission.a_2<Void> action) {
        this.d = action;
        return this;
    }

    final void a(g executor) {
        // Hands the rationale the source's context and a null payload, since the payload type is
        // Void.
        b.a(a.a(), null, executor);
    }

    final void d() {
        // An action that was never set is skipped without error.
        if (c != null) c.a(null);
    }

    final void e() {
        if (d != null) d.a(null);
    }

    /**
     * Whether you can display the dialog properly.
     */
    static boolean a(Context context) {

        Dialog dialog = new Dialog(context, R.style.Permission_Theme_Dialog);
        // Below Android O (API 26) the older system-alert window type is used, and from O on the
        // overlay type is used.
        int windowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        dialog.getWindow().setType(windowType);

        // If show() throws, for example because the window type is refused, the result is false.
        // The finally block dismisses the probe dialog whenever it did appear, so it never stays
        // on screen.
        try {
            dialog.show();
        } catch (Exception e) {
            return false;
        } finally {
            if (dialog.isShowing()) dialog.dismiss();
        }
        return true;
    }
}

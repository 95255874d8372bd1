/*
 * Runs a full permission request: a first check, an optional rationale, a prompt through
 * PermissionActivity, and a final recheck that picks the outcome. d_() tests the permissions with
 * checker b and keeps the denied ones in i. If the source flags any of them, the rationale
 * receives those along with this object as executor; otherwise b() opens PermissionActivity for i
 * at once. This object is also handed to PermissionActivity. Both c() and a() end in d(), which
 * rechecks every requested permission with checker c and calls the granted or the denied action.
 */
package com.yanzhenjie.permission.d;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.a.i;
import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.s;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class c_2 implements PermissionActivity.a_2, e_2, g {

    private static final com.yanzhenjie.permission.f.a_2 a = new com.yanzhenjie.permission.f.a_2();

    private static final l b = new s();
    private static final l c = new i();

    private com.yanzhenjie.permission.e.c_2 d;

    private com.yanzhenjie.permission.a_2<List<String>> g;
    private com.yanzhenjie.permission.a_2<List<String>> h;
    private f_2<List<String>> f = new f_2<List<String>>() {
        @Override
        public void a(Context context, List<String> data, g executor) {
            executor.b();
        }
    };

    private String[] e;
    private String[] i;

    c_2(com.yanzhenjie.permission.e.c_2 source) {
        this.d = source;
    }

    @Override
    public e_2 a(String... permissions) {
        this.e = permissions;
        return this;
    }

    @Override
    public e_2 a(f_2<List<String>> rationale) {
        this.f = rationale;
        return this;
    }

    @Override
    public e_2 a(com.yanzhenjie.permission.a_2<List<String>> action) {
        this.g = action;
        return this;
    }

    @Override
    public e_2 b(com.yanzhenjie.permission.a_2<List<String>> action) {
        this.h = action;
        return this;
    }

    @Override
    public void d_() {
        // Only this first pass uses checker b. The final decision in d() uses checker c, so it is
        // the second check that settles the outcome.
        List<String> deniedPermissionList = a(b, d, e);
        // i holds only the denied permissions, so the prompt asks just for those, while e keeps
        // the full set for the recheck and the granted list. Example: e = {A, B, C} with A already
        // allowed gives i = {B, C}.
        this.i = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
        if (i.length > 0) {
            // Only the denied permissions that the source flags go to the rationale. Because this
            // object is passed as the executor, the rationale decides how the flow continues.
            List<String> deniedPermissionsForRationale = a(d, i);
            if (deniedPermissionsForRationale.size() > 0) {
                f.a(d.a(), deniedPermissionsForRationale, this);
            } else {
                b();
            }
        } else {
            // Nothing was denied, so the prompt is skipped, but the result still goes through the
            // final recheck in d().
            d();
        }
    }

    @Override
    public void b() {
        PermissionActivity.a(d.a(), i, this);
    }

    @Override
    public void c() {
        d();
    }

    @Override
    public void a() {
        // Unlike c(), which calls d() directly, this hands d() as a Runnable to the static helper,
        // with 100 as the second argument.
        a.a(new Runnable() {
            @Override
            public void run() {
                d();
            }
        }, 100);
    }

    private void d() {
        // Rechecks e (everything requested), not i, so the granted action fires only when every
        // permission passes checker c.
        List<String> deniedList = a(c, d, e);
        if (deniedList.isEmpty()) {
            e();
        } else {
            a(deniedList);
        }
    }

    private void e() {
        if (g != null) {
            List<String> grantedList = Arrays.asList(e);
            // A throwing granted action is logged and then reported to the denied action with the
            // full list.
            try {
                g.a(grantedList);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (h != null) h.a(grantedList);
            }
        }
    }

    private void a(List<String> deniedList) {
        if (h != null) {
            h.a(deniedList);
        }
    }

    private static List<String> a(l checker, com.yanzhenjie.permission.e.c_2 source, String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.a(source.a(), permission)) deniedList.add(permission);
        }
        return deniedList;
    }

    /**
     * Keeps the permissions for which source.a(permission) returns true, in their original order.
     */
    private static List<String> a(com.yanzhenjie.permission.e.c_2 source, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>(1);
        for (String permission : permissions) {
            if (source.a(permission)) deniedPermissions.add(permission);
        }
        return deniedPermissions;
    }
}

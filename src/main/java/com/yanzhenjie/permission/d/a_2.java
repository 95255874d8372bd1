/*
 * Checks a set of permissions and reports the outcome without ever prompting the user. The caller
 * sets the permissions and the two list actions through chained setters, then starts the check
 * with d_(). Each permission is tested against the source's context with the shared static
 * checker. If nothing is denied, the first action receives every requested permission; otherwise
 * the second action receives only the denied ones.
 */
package com.yanzhenjie.permission.d;

import android.util.Log;

import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.v;
import com.yanzhenjie.permission.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class a_2 implements e_2 {

    private static final l a = new v();

    private com.yanzhenjie.permission.e.c_2 b;

    private com.yanzhenjie.permission.a_2<List<String>> d;
    private com.yanzhenjie.permission.a_2<List<String>> e;

    private String[] c;

    a_2(com.yanzhenjie.permission.e.c_2 source) {
        this.b = source;
    }

    @Override
    public e_2 a(String... permissions) {
        this.c = permissions;
        return this;
    }

    /**
     * The argument is not stored, so no rationale runs on this path.
     */
    @Override
    public e_2 a(f_2<List<String>> rationale) {
        return this;
    }

    @Override
    public e_2 a(com.yanzhenjie.permission.a_2<List<String>> action) {
        this.d = action;
        return this;
    }

    @Override
    public e_2 b(com.yanzhenjie.permission.a_2<List<String>> action) {
        this.e = action;
        return this;
    }

    @Override
    public void d_() {
        // Requires a(String...) to have been called first, because the loop in the static helper
        // iterates over c.
        List<String> deniedList = a(b, c);
        if (deniedList.isEmpty()) {
            b();
        } else {
            a(deniedList);
        }
    }

    private void b() {
        if (d != null) {
            List<String> grantedList = Arrays.asList(c);
            // If the granted action throws, the error is logged and the denied action is called
            // with the full list, so the caller still gets an outcome.
            try {
                d.a(grantedList);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (this.e != null) this.e.a(grantedList);
            }
        }
    }

    private void a(List<String> deniedList) {
        if (e != null) {
            e.a(deniedList);
        }
    }

    private static List<String> a(com.yanzhenjie.permission.e.c_2 source, String... permissions) {
        // Keeps the request order. For example, with {A, B, C} where only B fails the check, the
        // result is [B] and only the second action runs.
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!a.a(source.a(), permission)) deniedList.add(permission);
        }
        return deniedList;
    }
}

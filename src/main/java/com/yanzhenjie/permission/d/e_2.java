/*
 * Chained request contract: each setter stores the permissions, a rationale or one of two list
 * actions and returns the builder itself, and d_() starts the request. Both request classes in
 * this package implement it.
 */
package com.yanzhenjie.permission.d;

import com.yanzhenjie.permission.f_2;

import java.util.List;

public interface e_2 {

    e_2 a(String... permissions);

    e_2 a(f_2<List<String>> rationale);

    e_2 a(com.yanzhenjie.permission.a_2<List<String>> action);

    e_2 b(com.yanzhenjie.permission.a_2<List<String>> action);

    void d_();
}

/*
 * Lazy-load fragment that only shows the teacher layout, with nothing to set up or load.
 */
package com.zalronix.zybuilder.fragment;

import com.zalronix.zybuilder.R;

public class TeacherFragment extends LazyLoadFragment {
    @Override
    public int getLayoutId() {

        return R.layout.fragment_teacher;
    }

    @Override
    public void initView() {

    }
}

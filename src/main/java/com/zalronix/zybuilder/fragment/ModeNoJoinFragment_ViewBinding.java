/*
 * Finds the two views ModeNoJoinFragment needs in a given root view and stores them in its fields,
 * then clears those fields again on unbind. Construction must come first. unbind works only once,
 * since it nulls the stored target and a second call throws.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class ModeNoJoinFragment_ViewBinding implements Unbinder {
    private ModeNoJoinFragment target;

    @UiThread
    public ModeNoJoinFragment_ViewBinding(ModeNoJoinFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes this call throw, so binding fails at once
        // instead of leaving a null field.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.recyclerViewNo = Utils.findRequiredViewAsType(source, R.id.rvModeTestNo, "field 'recyclerViewNo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModeNoJoinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.recyclerViewNo = null;
    }
}

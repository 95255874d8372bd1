/*
 * Binds FoundFragment's five annotated view fields to views inside a root view and releases them
 * through ButterKnife's Unbinder contract: the constructor resolves each view by id and type, and
 * unbind sets the fields back to null.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class FoundFragment_ViewBinding implements Unbinder {
    private FoundFragment target;

    /**
     * Each lookup throws if source lacks the id or the view has another type, so the layout must
     * contain all five views, including the toolbar held in viewTop.
     */
    @UiThread
    public FoundFragment_ViewBinding(FoundFragment target, View source) {
        this.target = target;

        target.rvFound = Utils.findRequiredViewAsType(source, R.id.rvFound, "field 'rvFound'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'viewTop'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so calling unbind twice throws
        // IllegalStateException; nulling the fields means the fragment keeps no views after
        // unbinding.
        FoundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFound = null;
        target.multipleStatusView = null;
        target.smartRefreshLayout = null;
        target.rlTop = null;
        target.viewTop = null;
    }
}

/*
 * Binds MyModeRankFragment's four summary text views and its rank list from a root view into the
 * fragment's fields, and clears those fields on unbind. A missing id or a wrong view type throws
 * during construction. unbind works only once and throws if the target was already cleared.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class MyModeRankFragment_ViewBinding implements Unbinder {
    private MyModeRankFragment target;

    @UiThread
    public MyModeRankFragment_ViewBinding(MyModeRankFragment target, View source) {
        // The target is kept so unbind can later clear the same fragment's fields.
        this.target = target;

        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
        target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tvAllTime, "field 'tvAllTime'", TextView.class);
        target.tvBestResult = Utils.findRequiredViewAsType(source, R.id.tvBestResult, "field 'tvBestResult'", TextView.class);
        target.tvBeatAll = Utils.findRequiredViewAsType(source, R.id.tvBeatAll, "field 'tvBeatAll'", TextView.class);
        target.rvMyRank = Utils.findRequiredViewAsType(source, R.id.rvMyRank, "field 'rvMyRank'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyModeRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllCount = null;
        target.tvAllTime = null;
        target.tvBestResult = null;
        target.tvBeatAll = null;
        target.rvMyRank = null;
    }
}

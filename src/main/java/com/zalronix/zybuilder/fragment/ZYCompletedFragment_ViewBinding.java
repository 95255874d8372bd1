/*
 * Binds ZYCompletedFragment's fields to views in its inflated layout. The constructor looks up
 * each required view by id, casts it into the fragment's field, and sends clicks on the select-all
 * and delete-button views to the fragment's onClick. unbind undoes all of this and may run only
 * once, after the constructor.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class ZYCompletedFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value means the bindings are already cleared.
     */
    private ZYCompletedFragment target;

    /**
     * Views that carry listeners are kept here so unbind can detach them after it clears the
     * fragment's fields.
     */
    private View viewSelectAll;
    private View viewBtnDelete;

    @UiThread
    public ZYCompletedFragment_ViewBinding(final ZYCompletedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
        viewSelectAll = view;
        // The debouncing listener filters rapid repeat clicks; both views share the fragment's
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RelativeLayout.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.xiazailayhout = Utils.findRequiredViewAsType(source, R.id.xiazailayhout, "field 'xiazailayhout'", LinearLayout.class);
        target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", ListView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCompletedFragment target = this.target;
        // A second call fails here instead of running on references that were already cleared.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAll = null;
        target.delete = null;
        target.btnDelete = null;
        target.xiazailayhout = null;
        target.myListview = null;
        target.multipleStatusView = null;

        // Removing the listeners drops their hold on the fragment, so the views no longer call
        // into it.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
    }
}

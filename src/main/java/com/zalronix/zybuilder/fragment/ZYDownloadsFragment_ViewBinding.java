/*
 * Connects ZYDownloadsFragment to its layout: the constructor finds each required view in source
 * by id, casts it to the field's type and assigns it. Clicks on select_all and btn_delete are both
 * routed to target.onClick through DebouncingOnClickListener, which drops repeated clicks arriving
 * in quick succession. unbind may run only once: it clears every assigned field and both click
 * listeners, and a second call throws IllegalStateException because target is already null.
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

public class ZYDownloadsFragment_ViewBinding implements Unbinder {
  private ZYDownloadsFragment target;

  private View viewSelectAll;

  private View viewBtnDelete;

  @UiThread
  public ZYDownloadsFragment_ViewBinding(final ZYDownloadsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source, naming the field in the message.
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RelativeLayout.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.xiazailayhout = Utils.findRequiredViewAsType(source, R.id.xiazailayhout, "field 'xiazailayhout'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownloadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListview = null;
    target.selectAll = null;
    target.delete = null;
    target.btnDelete = null;
    target.xiazailayhout = null;
    target.multipleStatusView = null;

    // The listeners are removed from the kept views so they no longer reach the fragment after
    // unbinding.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}

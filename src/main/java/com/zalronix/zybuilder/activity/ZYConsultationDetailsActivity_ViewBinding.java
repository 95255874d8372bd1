/*
 * Binds ZYConsultationDetailsActivity's WebView, right-side title text, favourite icon and no-data
 * layout from a root view. It sends clicks on the favourite, back and share views to the
 * activity's single onClick(View), which tells them apart by id. When no root is given, the
 * window's decor view is used. Each clicked view is kept so unbind can detach its listener; unbind
 * also nulls the fields and throws on a second call.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYConsultationDetailsActivity_ViewBinding implements Unbinder {
  private ZYConsultationDetailsActivity target;

  private View viewCollection;

  private View viewBack;

  private View viewShare;

  @UiThread
  public ZYConsultationDetailsActivity_ViewBinding(ZYConsultationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYConsultationDetailsActivity_ViewBinding(final ZYConsultationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.activityConsigneeDetailsWb = Utils.findRequiredViewAsType(source, R.id.activity_consignee_details_wb, "field 'activityConsigneeDetailsWb'", WebView.class);
    target.topTitleRightContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_right_content_tv, "field 'topTitleRightContentTv'", TextView.class);
    // The favourite view is both a field and a click source, so it is found once, then cast to
    // ImageView and given a listener.
    view = Utils.findRequiredView(source, R.id.top_title_right_collection, "field 'topTitleRightCollection' and method 'onClick'");
    // castView throws, naming the quoted field, if the found view is not an ImageView.
    target.topTitleRightCollection = Utils.castView(view, R.id.top_title_right_collection, "field 'topTitleRightCollection'", ImageView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity's web client swaps this layout in on load errors, so it must be present under
    // source.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_title_right_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_right_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYConsultationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityConsigneeDetailsWb = null;
    target.topTitleRightContentTv = null;
    target.topTitleRightCollection = null;
    target.noDataView = null;

    // Each of the three listeners is removed before its view reference is dropped, so no view
    // keeps a listener that refers to the activity.
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}

/*
 * Binds the order-details screen's views into fields of ZYOrderDetailsActivity and sends taps on
 * six views to the activity's single onClick(View). The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. The two-argument
 * constructor does every lookup in order and fails on the first id that is missing or of the wrong
 * type. The clickable views are kept in private fields only so that unbind() can detach their
 * listeners. unbind() clears the activity's view fields and works only once.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind() sets it to null, and a second unbind() detects that and throws.
   */
  private ZYOrderDetailsActivity target;

  /**
   * These six views have no field on the activity. They are held here only so unbind() can remove
   * their click listeners.
   */
  private View viewLnztJtImage;

  private View viewPayOrderBut;

  private View viewZhifubao;

  private View viewWeixin;

  private View viewTvKF;

  private View viewRlAddress;

  @UiThread
  public ZYOrderDetailsActivity_ViewBinding(ZYOrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the inflated layout can be
    // found from it. If this runs before the content view is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYOrderDetailsActivity_ViewBinding(final ZYOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout or the view is not of the given class. The layout and the activity's
    // fields must stay in step.
    target.activityOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.activity_order_details_time, "field 'activityOrderDetailsTime'", TextView.class);
    target.activityOrderDetailsCode = Utils.findRequiredViewAsType(source, R.id.activity_order_details_code, "field 'activityOrderDetailsCode'", TextView.class);
    target.activityOrderDetailsCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_code_tv, "field 'activityOrderDetailsCodeTv'", TextView.class);
    target.activityOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_tv, "field 'activityOrderDetailsTv'", TextView.class);
    target.orderDetailsPriceT = Utils.findRequiredViewAsType(source, R.id.order_details_price_t, "field 'orderDetailsPriceT'", TextView.class);
    target.weixinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixin_checkBox, "field 'weixinCheckBox'", ImageView.class);
    target.zhifubaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkBox, "field 'zhifubaoCheckBox'", ImageView.class);
    // The field rvPackage is filled from the id rlPackage, and the view found there must be a
    // RecyclerView.
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rlPackage, "field 'rvPackage'", RecyclerView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvYouHuiMoney = Utils.findRequiredViewAsType(source, R.id.tvYouHuiMoney, "field 'tvYouHuiMoney'", TextView.class);
    target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tvOldMoney, "field 'tvOldMoney'", TextView.class);
    target.tvYouHuiQMoney = Utils.findRequiredViewAsType(source, R.id.tvYouHuiQMoney, "field 'tvYouHuiQMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tvAddressAdd, "field 'tvAddressAdd'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // All six listeners forward to the same target.onClick, so the activity must tell the views
    // apart by v.getId().
    view = Utils.findRequiredView(source, R.id.lnzt_jt_image, "method 'onClick'");
    viewLnztJtImage = view;
    // Butterknife's debouncing listener ignores a repeat tap that arrives before it re-enables
    // clicks, then hands the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_but, "method 'onClick'");
    viewPayOrderBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_details_zhifubao, "method 'onClick'");
    viewZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_details_weixin, "method 'onClick'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKF, "method 'onClick'");
    viewTvKF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "method 'onClick'");
    viewRlAddress = view;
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
    ZYOrderDetailsActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as released before the fields are
    // cleared.
    this.target = null;

    target.activityOrderDetailsTime = null;
    target.activityOrderDetailsCode = null;
    target.activityOrderDetailsCodeTv = null;
    target.activityOrderDetailsTv = null;
    target.orderDetailsPriceT = null;
    target.weixinCheckBox = null;
    target.zhifubaoCheckBox = null;
    target.rvPackage = null;
    target.tvAllMoney = null;
    target.tvYouHuiMoney = null;
    target.tvOldMoney = null;
    target.tvYouHuiQMoney = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressTitle = null;
    target.tvAddressAdd = null;
    target.ivRight = null;

    // Removing each listener drops the anonymous instance that captured target, so the views no
    // longer hold a reference to the activity.
    viewLnztJtImage.setOnClickListener(null);
    viewLnztJtImage = null;
    viewPayOrderBut.setOnClickListener(null);
    viewPayOrderBut = null;
    viewZhifubao.setOnClickListener(null);
    viewZhifubao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewTvKF.setOnClickListener(null);
    viewTvKF = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
  }
}

/*
 * Implements ButterKnife's Unbinder for ZYCourseDetailsActivity: the constructor finds each bound
 * field's view by id under a root view and attaches debounced click listeners that forward to the
 * activity's onClick, and unbind clears all of it. Views with listeners are also kept in this
 * class's own fields, because unbind must detach those listeners after the activity's fields are
 * nulled.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ZYCourseDetailsActivity_ViewBinding implements Unbinder {
  private ZYCourseDetailsActivity target;

  private View lnztJtImageView;

  private View purchaseView;

  private View kfView;

  /**
   * Binds against the window's decor view, so it must run after the content view is set, or the
   * required lookups fail.
   */
  @UiThread
  public ZYCourseDetailsActivity_ViewBinding(ZYCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseDetailsActivity_ViewBinding(final ZYCourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method that needed it.
    lnztJtImageView = Utils.findRequiredView(source, R.id.lnzt_jt_image, "field 'lnztJtImage' and method 'onClick'");
    target.lnztJtImage = Utils.castView(lnztJtImageView, R.id.lnzt_jt_image, "field 'lnztJtImage'", ImageView.class);
    // The debouncing listener ignores clicks that follow the first until the main thread
    // re-enables it, so a rapid double tap on back or purchase calls onClick once.
    lnztJtImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.questionsTitle = Utils.findRequiredViewAsType(source, R.id.questions_title, "field 'questionsTitle'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id.Price, "field 'Price'", TextView.class);
    purchaseView = Utils.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'onClick'");
    target.purchase = Utils.castView(purchaseView, R.id.purchase, "field 'purchase'", TextView.class);
    purchaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yearTopicTablayout = Utils.findRequiredViewAsType(source, R.id.year_topic_tablayout, "field 'yearTopicTablayout'", SlidingTabLayout.class);
    target.yearTopicViewpager = Utils.findRequiredViewAsType(source, R.id.year_topic_viewpager, "field 'yearTopicViewpager'", ViewPager.class);
    target.kechengImage = Utils.findRequiredViewAsType(source, R.id.kecheng_image, "field 'kechengImage'", ImageView.class);
    target.kechengBg = Utils.findRequiredViewAsType(source, R.id.kecheng_bg, "field 'kechengBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    // ivKf has no field in the activity; only its click handler is bound, so the view is held in
    // kfView just to remove the listener later.
    view = Utils.findRequiredView(source, R.id.ivKf, "method 'onClick'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling it first makes a second unbind call throw IllegalStateException
    // instead of running again.
    ZYCourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnztJtImage = null;
    target.questionsTitle = null;
    target.bottomLayout = null;
    target.Price = null;
    target.purchase = null;
    target.yearTopicTablayout = null;
    target.yearTopicViewpager = null;
    target.kechengImage = null;
    target.kechengBg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvApplyPeople = null;

    // Detaching the listeners stops the click callbacks, which capture target, from reaching the
    // released activity.
    lnztJtImageView.setOnClickListener(null);
    lnztJtImageView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    kfView.setOnClickListener(null);
    kfView = null;
  }
}

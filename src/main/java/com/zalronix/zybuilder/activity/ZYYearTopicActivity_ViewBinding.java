/*
 * Links ZYYearTopicActivity's annotated fields to views found by ID under a root view, and sends
 * clicks on the back image to the activity's onClick, which finishes it. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls each bound field and removes
 * the click listener, and it may run only once.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.flycotablayout.CommonTabLayout;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ZYYearTopicActivity_ViewBinding implements Unbinder {
  private ZYYearTopicActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View lnztJtImageView;

  @UiThread
  public ZYYearTopicActivity_ViewBinding(ZYYearTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYYearTopicActivity_ViewBinding(final ZYYearTopicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.lnzt_jt_image, "field 'lnztJtImage' and method 'onClick'");
    target.lnztJtImage = Utils.castView(view, R.id.lnzt_jt_image, "field 'lnztJtImage'", ImageView.class);
    lnztJtImageView = view;
    // Clicks that come too close together are dropped. The rest go to onClick, which matches on
    // the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.yearTopicTablayout = Utils.findRequiredViewAsType(source, R.id.year_topic_tablayout, "field 'yearTopicTablayout'", TabLayout.class);
    target.yearTopicViewpager = Utils.findRequiredViewAsType(source, R.id.year_topic_viewpager, "field 'yearTopicViewpager'", ViewPager.class);
    target.questionstextview = Utils.findRequiredViewAsType(source, R.id.questions_title, "field 'questionstextview'", TextView.class);
    // Bound as a plain View with no cast, because the activity only needs it as the root for
    // PageStateHelper.
    target.mPaperListLayout = Utils.findRequiredView(source, R.id.paper_list_layout, "field 'mPaperListLayout'");
    target.tabDate = Utils.findRequiredViewAsType(source, R.id.tabDate, "field 'tabDate'", CommonTabLayout.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tabClassify, "field 'tabClassify'", SlidingTabLayout.class);
    target.rvRl = Utils.findRequiredViewAsType(source, R.id.rvRl, "field 'rvRl'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYYearTopicActivity target = this.target;
    // Because target is cleared just below, a second call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnztJtImage = null;
    target.yearTopicTablayout = null;
    target.yearTopicViewpager = null;
    target.questionstextview = null;
    target.mPaperListLayout = null;
    target.tabDate = null;
    target.tabClassify = null;
    target.rvRl = null;
    target.multipleStatusView = null;

    // The stored reference lets the listener be detached before the view reference itself is
    // dropped.
    lnztJtImageView.setOnClickListener(null);
    lnztJtImageView = null;
  }
}

/*
 * Connects ZYChapterActivity's annotated fields to views found under a root view and routes clicks
 * on the back image to the activity's onClick. The one-argument constructor uses the activity
 * window's decor view as that root, and unbind clears the fields and the listener and can succeed
 * only once.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYChapterActivity_ViewBinding implements Unbinder {
  private ZYChapterActivity target;

  private View viewBack;

  @UiThread
  public ZYChapterActivity_ViewBinding(ZYChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYChapterActivity_ViewBinding(final ZYChapterActivity target, View source) {
    this.target = target;

    View view;
    target.questionsTitle = Utils.findRequiredViewAsType(source, R.id.questions_title, "field 'questionsTitle'", TextView.class);
    target.yearTopicTablayout = Utils.findRequiredViewAsType(source, R.id.year_topic_tablayout, "field 'yearTopicTablayout'", TabLayout.class);
    target.yearTopicViewpager = Utils.findRequiredViewAsType(source, R.id.year_topic_viewpager, "field 'yearTopicViewpager'", ViewPager.class);
    target.mPaperListView = Utils.findRequiredView(source, R.id.paper_list_layout, "field 'mPaperListView'");
    // The clicked view is kept in viewBack so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.lnzt_jt_image, "method 'onClick'");
    viewBack = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity.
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
    ZYChapterActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsTitle = null;
    target.yearTopicTablayout = null;
    target.yearTopicViewpager = null;
    target.mPaperListView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that refers to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

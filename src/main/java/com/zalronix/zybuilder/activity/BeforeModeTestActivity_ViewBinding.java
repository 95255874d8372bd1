/*
 * Connects BeforeModeTestActivity's annotated fields and its OnClick handler to views in its
 * layout, and undoes that in unbind. The constructor looks up the banner, the pager and the tab
 * strip, and attaches debouncing listeners to the back and tvKf views, both of which call
 * target.OnClick. unbind clears those fields and listeners and can succeed only once.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class BeforeModeTestActivity_ViewBinding implements Unbinder {
  private BeforeModeTestActivity target;

  private View topTitleBackView;

  private View kfView;

  @UiThread
  public BeforeModeTestActivity_ViewBinding(BeforeModeTestActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeModeTestActivity_ViewBinding(final BeforeModeTestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep these ids and types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vpBeforeMode = Utils.findRequiredViewAsType(source, R.id.vpBeforeMode, "field 'vpBeforeMode'", ViewPager.class);
    target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'OnClick'");
    // Clickable views are kept so that unbind can detach their listeners.
    topTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKf, "method 'OnClick'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeModeTestActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.vpBeforeMode = null;
    target.slTab = null;

    topTitleBackView.setOnClickListener(null);
    topTitleBackView = null;
    kfView.setOnClickListener(null);
    kfView = null;
  }
}

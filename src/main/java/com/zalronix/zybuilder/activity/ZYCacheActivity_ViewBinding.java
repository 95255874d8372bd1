/*
 * Binds ZYCacheActivity's cache image and tab layout to the activity's fields, and sends clicks on
 * the cache image to its onClick. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any root it is given. unbind reverses both the field
 * assignments and the listener, and it can run only once, because it clears target before anything
 * else.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SegmentTabLayout;

public class ZYCacheActivity_ViewBinding implements Unbinder {
  private ZYCacheActivity target;

  /**
   * Keeps the clicked view separately, so unbind can detach its listener after the activity's
   * field has been set to null.
   */
  private View viewCacheImage;

  @UiThread
  public ZYCacheActivity_ViewBinding(ZYCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCacheActivity_ViewBinding(final ZYCacheActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener. The description string names both
    // uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.cache_image, "field 'cacheImage' and method 'onClick'");
    target.cacheImage = Utils.castView(view, R.id.cache_image, "field 'cacheImage'", ImageView.class);
    viewCacheImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCacheActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheImage = null;
    target.tabLayout = null;

    viewCacheImage.setOnClickListener(null);
    viewCacheImage = null;
  }
}

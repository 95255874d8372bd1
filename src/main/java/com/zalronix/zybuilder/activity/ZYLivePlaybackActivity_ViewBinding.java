/*
 * Butter Knife binding for ZYLivePlaybackActivity. The constructor looks up four required views by
 * id under a source view and assigns them to the activity's fields. It also routes clicks on
 * live_image through a debouncing listener to the activity's onClick. unbind reverses all of this
 * and may run once per binding.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYLivePlaybackActivity_ViewBinding implements Unbinder {
  private ZYLivePlaybackActivity target;

  private View liveImageView;

  @UiThread
  public ZYLivePlaybackActivity_ViewBinding(ZYLivePlaybackActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYLivePlaybackActivity_ViewBinding(final ZYLivePlaybackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.live_image, "field 'liveImage' and method 'onClick'");
    target.liveImage = Utils.castView(view, R.id.live_image, "field 'liveImage'", ImageView.class);
    // The click view is kept so that unbind can detach its listener later.
    liveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.liveText = Utils.findRequiredViewAsType(source, R.id.live_text, "field 'liveText'", TextView.class);
    target.liveExListview = Utils.findRequiredViewAsType(source, R.id.live_exListview, "field 'liveExListview'", ExpandableListView.class);
    target.noClassLinear = Utils.findRequiredViewAsType(source, R.id.no_class_linear, "field 'noClassLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLivePlaybackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImage = null;
    target.liveText = null;
    target.liveExListview = null;
    target.noClassLinear = null;

    // Detaching the listener drops its reference to the former target.
    liveImageView.setOnClickListener(null);
    liveImageView = null;
  }
}

/*
 * Binds the playback screen's views by resource id into the activity's fields, checking each
 * view's type, and routes taps on the back image to onClick through a debouncing listener. unbind
 * clears those fields and the listener; a second call throws IllegalStateException.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;

public class ZYPlayBackActivity_ViewBinding implements Unbinder {
  private ZYPlayBackActivity target;

  private View viewPlayBackImage;

  @UiThread
  public ZYPlayBackActivity_ViewBinding(ZYPlayBackActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYPlayBackActivity_ViewBinding(final ZYPlayBackActivity target, View source) {
    this.target = target;

    View view;
    target.viewSuperPlayer = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'viewSuperPlayer'", ZPlayer.class);
    target.playText = Utils.findRequiredViewAsType(source, R.id.play_text, "field 'playText'", TextView.class);
    target.platRecyclerview = Utils.findRequiredViewAsType(source, R.id.plat_recyclerview, "field 'platRecyclerview'", RecyclerView.class);
    target.playLinout = Utils.findRequiredViewAsType(source, R.id.play_linout, "field 'playLinout'", LinearLayout.class);
    // The back image is looked up untyped first so the same view can both fill the field and take
    // the click listener.
    view = Utils.findRequiredView(source, R.id.play_backImage, "field 'playBackImage' and method 'onClick'");
    target.playBackImage = Utils.castView(view, R.id.play_backImage, "field 'playBackImage'", ImageView.class);
    viewPlayBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.viewSuperPlayer = null;
    target.playText = null;
    target.platRecyclerview = null;
    target.playLinout = null;
    target.playBackImage = null;

    viewPlayBackImage.setOnClickListener(null);
    viewPlayBackImage = null;
  }
}

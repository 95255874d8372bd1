/*
 * Assigns five required views of the trial-lessons layout to the activity's fields and attaches
 * debounced listeners to three views, each passing the clicked view to the activity's one onClick.
 * Only the back image is both a field and a click target; the other two clicked views are held
 * only in this class. unbind reverses both steps and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;

/**
 * Binds the trial lessons screen's player, list and layouts into the activity and sends clicks on
 * back, share and consult to its onClick; unbind undoes both.
 */
public class ZYFreeAuditionsActivity_ViewBinding implements Unbinder {
  private ZYFreeAuditionsActivity target;

  /**
   * Private references to the three clicked views; unbind needs them because two of those views
   * have no activity field.
   */
  private View viewFreeBackImage;
  private View viewActivityFreeAuditionFx;
  private View viewActivityFreeAuditionZx;

  @UiThread
  public ZYFreeAuditionsActivity_ViewBinding(ZYFreeAuditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFreeAuditionsActivity_ViewBinding(final ZYFreeAuditionsActivity target, View source) {
    this.target = target;

    View view;
    // The player is checked against the project's ZPlayer class, so a layout that puts another
    // view type under this id fails here.
    target.viewSuperPlayer = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'viewSuperPlayer'", ZPlayer.class);
    // Fetched once as a plain View so the same instance serves the listener, then castView checks
    // that it is an ImageView before it goes into the field.
    view = Utils.findRequiredView(source, R.id.free_backImage, "field 'freeBackImage' and method 'onClick'");
    target.freeBackImage = Utils.castView(view, R.id.free_backImage, "field 'freeBackImage'", ImageView.class);
    viewFreeBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", LinearLayout.class);
    target.freeRecycle = Utils.findRequiredViewAsType(source, R.id.free_recycle, "field 'freeRecycle'", RecyclerView.class);
    target.freeRelative = Utils.findRequiredViewAsType(source, R.id.free_relative, "field 'freeRelative'", RelativeLayout.class);
    // This view has no field, so only the listener is set, and onClick can recognise it only by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.activity_free_audition_fx, "method 'onClick'");
    viewActivityFreeAuditionFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_free_audition_zx, "method 'onClick'");
    viewActivityFreeAuditionZx = view;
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
    ZYFreeAuditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSuperPlayer = null;
    target.freeBackImage = null;
    target.freeLayout = null;
    target.freeRecycle = null;
    target.freeRelative = null;

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // final target.
    viewFreeBackImage.setOnClickListener(null);
    viewFreeBackImage = null;
    viewActivityFreeAuditionFx.setOnClickListener(null);
    viewActivityFreeAuditionFx = null;
    viewActivityFreeAuditionZx.setOnClickListener(null);
    viewActivityFreeAuditionZx = null;
  }
}

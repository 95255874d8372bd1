/*
 * Butter Knife binding that assigns the catalogue RecyclerView to
 * PlayCourseCatalogueFragment.rvView when the layout is bound. The lookup throws if the id is
 * missing or not a RecyclerView. unbind nulls the field and throws on a second call.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class PlayCourseCatalogueFragment_ViewBinding implements Unbinder {
  private PlayCourseCatalogueFragment target;

  @UiThread
  public PlayCourseCatalogueFragment_ViewBinding(PlayCourseCatalogueFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rvView, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCourseCatalogueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.rvView = null;
  }
}

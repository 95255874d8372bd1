/*
 * Butter Knife binding that assigns the subject RecyclerView and the status view to
 * PlayRelatedDataFragment. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind nulls both fields and throws when called again.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class PlayRelatedDataFragment_ViewBinding implements Unbinder {
  private PlayRelatedDataFragment target;

  @UiThread
  public PlayRelatedDataFragment_ViewBinding(PlayRelatedDataFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the message of the exception thrown when this lookup
    // fails.
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvSubject, "field 'rvSubject'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRelatedDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.rvSubject = null;
    target.multipleStatusView = null;
  }
}

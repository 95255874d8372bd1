/*
 * Binds the four required views of ZYRecordingFragment's layout to its fields, and unbind sets
 * those fields back to null. The constructor throws if source lacks any of the views. No click
 * handlers are attached here, because the fragment sets its own in initView. A second unbind
 * throws, because the first clears target.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYRecordingFragment_ViewBinding implements Unbinder {
  private ZYRecordingFragment target;

  @UiThread
  public ZYRecordingFragment_ViewBinding(ZYRecordingFragment target, View source) {
    this.target = target;

    target.recordingExpand = Utils.findRequiredViewAsType(source, R.id.recording_expand, "field 'recordingExpand'", ExpandableListView.class);
    target.recordingPullfresh = Utils.findRequiredViewAsType(source, R.id.recording_pullfresh, "field 'recordingPullfresh'", PtrClassicFrameLayout.class);
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.myRecordingXuanke = Utils.findRequiredViewAsType(source, R.id.my_recording_xuanke, "field 'myRecordingXuanke'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYRecordingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.recordingExpand = null;
    target.recordingPullfresh = null;
    target.login_text = null;
    target.myRecordingXuanke = null;
  }
}

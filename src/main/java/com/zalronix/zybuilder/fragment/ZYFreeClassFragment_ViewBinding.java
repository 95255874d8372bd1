/*
 * Wires sixteen views of the free-class screen from the inflated layout into fields of
 * ZYFreeClassFragment, and later clears them. The constructor runs once per inflated view with the
 * layout root as source, and unbind must be called once, after which the fragment holds no view
 * references. Between the two calls the fragment's fields are non-null, so code in the fragment
 * may only touch them in that window.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYFreeClassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null, which marks this binder as
   * spent.
   */
  private ZYFreeClassFragment target;

  @UiThread
  public ZYFreeClassFragment_ViewBinding(ZYFreeClassFragment target, View source) {
    this.target = target;

    target.Audition = Utils.findRequiredViewAsType(source, R.id.Audition, "field 'Audition'", LinearLayout.class);
    target.ClassroomRecycler = Utils.findRequiredViewAsType(source, R.id.Classroom_Recycler, "field 'ClassroomRecycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", RelativeLayout.class);
    target.ClassroomFreeRecycler = Utils.findRequiredViewAsType(source, R.id.Classroom_free_Recycler, "field 'ClassroomFreeRecycler'", RecyclerView.class);
    target.FreeClassLinear = Utils.findRequiredViewAsType(source, R.id.FreeClass_linear, "field 'FreeClassLinear'", LinearLayout.class);
    target.openFreeClass = Utils.findRequiredViewAsType(source, R.id.open_free_class, "field 'openFreeClass'", LinearLayout.class);
    // FreeClassLinear and freeClassLinear are distinct fields, since Java names are
    // case-sensitive, bound to two different ids (FreeClass_linear and free_class_linear).
    target.freeClassLinear = Utils.findRequiredViewAsType(source, R.id.free_class_linear, "field 'freeClassLinear'", LinearLayout.class);
    target.xiahuaTwo = Utils.findRequiredViewAsType(source, R.id.xiahua_two, "field 'xiahuaTwo'", ImageView.class);
    target.xiahuaOne = Utils.findRequiredViewAsType(source, R.id.xiahua_one, "field 'xiahuaOne'", ImageView.class);
    target.homeDirectoryLayout = Utils.findRequiredViewAsType(source, R.id.home_directory_layout, "field 'homeDirectoryLayout'", RadioGroup.class);
    target.homeTopTwo = Utils.findRequiredViewAsType(source, R.id.home_top_two, "field 'homeTopTwo'", RadioButton.class);
    target.homeTopOne = Utils.findRequiredViewAsType(source, R.id.home_top_one, "field 'homeTopOne'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind finds null
    // and throws instead of silently running again.
    ZYFreeClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected once the fragment's view is destroyed, even
    // if the fragment object itself stays alive.
    target.Audition = null;
    target.ClassroomRecycler = null;
    target.pullToRefresh = null;
    target.noDataImg = null;
    target.network = null;
    target.textView = null;
    target.topBarLayout = null;
    target.ClassroomFreeRecycler = null;
    target.FreeClassLinear = null;
    target.openFreeClass = null;
    target.freeClassLinear = null;
    target.xiahuaTwo = null;
    target.xiahuaOne = null;
    target.homeDirectoryLayout = null;
    target.homeTopTwo = null;
    target.homeTopOne = null;
  }
}

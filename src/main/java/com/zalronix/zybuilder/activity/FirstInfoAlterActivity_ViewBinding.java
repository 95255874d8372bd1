/*
 * Connects FirstInfoAlterActivity's annotated views to its layout, routes eight clickable views to
 * its single onClick, and undoes all of it in unbind. The constructor resolves each view by id,
 * assigns the head image, the two text views, the radio group and the name field to the activity,
 * and gives each clickable view a debouncing listener that forwards to target.onClick, which then
 * switches on the view id. unbind works only once: it nulls the assigned fields, detaches every
 * listener and drops the kept views.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class FirstInfoAlterActivity_ViewBinding implements Unbinder {
  private FirstInfoAlterActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener; the head view is also
   * the activityPersonalHead field.
   */
  private View headView;

  private View backView;

  private View educationPrevView;

  private View educationNextView;

  private View workYearPrevView;

  private View workYearNextView;

  private View commitView;

  private View topView;

  @UiThread
  public FirstInfoAlterActivity_ViewBinding(FirstInfoAlterActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstInfoAlterActivity_ViewBinding(final FirstInfoAlterActivity target, View source) {
    this.target = target;

    View view;
    // The head view is both a field and a click source, so it is found once, cast to ImageView for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_personal_head, "field 'activityPersonalHead' and method 'onClick'");
    target.activityPersonalHead = Utils.castView(view, R.id.activity_personal_head, "field 'activityPersonalHead'", ImageView.class);
    headView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a fast
    // double tap does not start two avatar dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id or wrong view type makes these lookups throw with the field named in the
    // message.
    target.personChoiceView = Utils.findRequiredViewAsType(source, R.id.person_Choice, "field 'personChoiceView'", TextView.class);
    target.personalLifeTextView = Utils.findRequiredViewAsType(source, R.id.personal_life_text, "field 'personalLifeTextView'", TextView.class);
    target.personalRadioGroup = Utils.findRequiredViewAsType(source, R.id.personal_radio, "field 'personalRadioGroup'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_personal_name, "field 'editText'", EditText.class);
    // Back, the two education steppers, the two working-year steppers, commit and tvTop all feed
    // the same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_zuo, "method 'onClick'");
    educationPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_you, "method 'onClick'");
    educationNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Life_zuo, "method 'onClick'");
    workYearPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Life_you, "method 'onClick'");
    workYearNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop, "method 'onClick'");
    topView = view;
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
    FirstInfoAlterActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners removes the references between the views and the activity
    // once the bindings are released.
    target.activityPersonalHead = null;
    target.personChoiceView = null;
    target.personalLifeTextView = null;
    target.personalRadioGroup = null;
    target.editText = null;

    headView.setOnClickListener(null);
    headView = null;
    backView.setOnClickListener(null);
    backView = null;
    educationPrevView.setOnClickListener(null);
    educationPrevView = null;
    educationNextView.setOnClickListener(null);
    educationNextView = null;
    workYearPrevView.setOnClickListener(null);
    workYearPrevView = null;
    workYearNextView.setOnClickListener(null);
    workYearNextView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}

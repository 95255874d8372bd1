/*
 * Of the thirteen activity fields filled here, eleven are click targets and two, the phone and
 * password inputs, are plain lookups. Each click target is found once with findRequiredView,
 * type-checked with castView and kept in a private field. It also gets a debounced listener that
 * forwards the clicked view to the activity's single onClick, which can tell the eleven apart only
 * by view id. unbind nulls target, then the thirteen fields, then removes the eleven listeners, so
 * a later call finds target null and throws.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

/**
 * Binds the views of ZYLoginActivity's activity_login layout into its fields and sends the clicks
 * of the eleven click targets to target.onClick. unbind() undoes both, once per instance.
 */
public class ZYLoginActivity_ViewBinding implements Unbinder {
  private ZYLoginActivity target;

  /**
   * The private view fields pair one for one with the click targets; unbind uses them because it
   * nulls the activity's fields before removing listeners.
   */
  private View viewQingchuPassword;

  private View viewLogin;

  private View viewForgetPasswodrd;

  private View viewQingchu;

  private View viewImmediateRegistration;

  private View viewSeePassword;

  private View viewNoSeePassword;

  private View viewLoginImage;

  private View viewWeixinLogin;

  private View viewQqLogin;

  private View viewWeiboLogin;

  @UiThread
  public ZYLoginActivity_ViewBinding(ZYLoginActivity target) {
    // With only the activity given, lookups start from its window's decor view and so cover every
    // id in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYLoginActivity_ViewBinding(final ZYLoginActivity target, View source) {
    this.target = target;

    View view;
    // The message quotes both the field and the method, so a missing id reports both uses at once.
    view = Utils.findRequiredView(source, R.id.qingchu_password, "field 'qingchuPassword' and method 'onClick'");
    target.qingchuPassword = Utils.castView(view, R.id.qingchu_password, "field 'qingchuPassword'", ImageView.class);
    viewQingchuPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An input only: no listener is attached to the password field itself.
    target.passwordEditext = Utils.findRequiredViewAsType(source, R.id.password_editext, "field 'passwordEditext'", EditText.class);
    // Login is a TextView used as a button, and castView fails if the layout declares a view of
    // another class under this id.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Forget_passwodrd and Immediate_registration are TextViews used as tap targets, each with its
    // own debounced listener.
    view = Utils.findRequiredView(source, R.id.Forget_passwodrd, "field 'ForgetPasswodrd' and method 'onClick'");
    target.ForgetPasswodrd = Utils.castView(view, R.id.Forget_passwodrd, "field 'ForgetPasswodrd'", TextView.class);
    viewForgetPasswodrd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingchu, "field 'qingchu' and method 'onClick'");
    target.qingchu = Utils.castView(view, R.id.qingchu, "field 'qingchu'", ImageView.class);
    viewQingchu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone input, like the password input, is bound without a listener.
    target.phoneEditext = Utils.findRequiredViewAsType(source, R.id.phone_editext, "field 'phoneEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Immediate_registration, "field 'ImmediateRegistration' and method 'onClick'");
    target.ImmediateRegistration = Utils.castView(view, R.id.Immediate_registration, "field 'ImmediateRegistration'", TextView.class);
    viewImmediateRegistration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // See_password and NoSee_password are two separate image views, each with its own listener;
    // both are bound together, and neither is shown or hidden here.
    view = Utils.findRequiredView(source, R.id.See_password, "field 'SeePassword' and method 'onClick'");
    target.SeePassword = Utils.castView(view, R.id.See_password, "field 'SeePassword'", ImageView.class);
    viewSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.NoSee_password, "field 'NoSeePassword' and method 'onClick'");
    target.NoSeePassword = Utils.castView(view, R.id.NoSee_password, "field 'NoSeePassword'", ImageView.class);
    viewNoSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loginImage is an ImageView click target, and castView rejects any other class under
    // login_image.
    view = Utils.findRequiredView(source, R.id.login_image, "field 'loginImage' and method 'onClick'");
    target.loginImage = Utils.castView(view, R.id.login_image, "field 'loginImage'", ImageView.class);
    viewLoginImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three social login images are bound like the rest: nothing here depends on a login
    // provider, and all three clicks go to the same onClick.
    view = Utils.findRequiredView(source, R.id.weixin_login, "field 'weixinLogin' and method 'onClick'");
    target.weixinLogin = Utils.castView(view, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
    viewWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'qqLogin' and method 'onClick'");
    target.qqLogin = Utils.castView(view, R.id.qq_login, "field 'qqLogin'", ImageView.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_login, "field 'weiboLogin' and method 'onClick'");
    target.weiboLogin = Utils.castView(view, R.id.weibo_login, "field 'weiboLogin'", ImageView.class);
    viewWeiboLogin = view;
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
    ZYLoginActivity target = this.target;
    // target doubles as the bound flag, non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, including the two inputs that had no listener.
    target.qingchuPassword = null;
    target.passwordEditext = null;
    target.login = null;
    target.ForgetPasswodrd = null;
    target.qingchu = null;
    target.phoneEditext = null;
    target.ImmediateRegistration = null;
    target.SeePassword = null;
    target.NoSeePassword = null;
    target.loginImage = null;
    target.weixinLogin = null;
    target.qqLogin = null;
    target.weiboLogin = null;

    // Each removal frees the anonymous listener, which holds the final target passed to the
    // constructor.
    viewQingchuPassword.setOnClickListener(null);
    viewQingchuPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPasswodrd.setOnClickListener(null);
    viewForgetPasswodrd = null;
    viewQingchu.setOnClickListener(null);
    viewQingchu = null;
    viewImmediateRegistration.setOnClickListener(null);
    viewImmediateRegistration = null;
    viewSeePassword.setOnClickListener(null);
    viewSeePassword = null;
    viewNoSeePassword.setOnClickListener(null);
    viewNoSeePassword = null;
    viewLoginImage.setOnClickListener(null);
    viewLoginImage = null;
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    // After the last removal this binder keeps no reference to any view or to the activity.
    viewWeiboLogin.setOnClickListener(null);
    viewWeiboLogin = null;
  }
}

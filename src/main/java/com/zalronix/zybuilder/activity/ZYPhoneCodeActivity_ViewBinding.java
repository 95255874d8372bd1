/*
 * Binds the views of ZYPhoneCodeActivity's layout to that activity's fields and sends their clicks
 * to the activity, following the ButterKnife pattern. The constructor finds each view by resource
 * id under a root view and stores it in a field of the target, or casts it first when a type is
 * needed. For ten clickable views it also attaches a debouncing listener that calls
 * target.onClick. unbind later clears the activity's fields and detaches those listeners. Both the
 * target and the clickable views are held here so that unbind can undo exactly what the
 * constructor set up.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYPhoneCodeActivity_ViewBinding implements Unbinder
{

    /**
     * Doubles as the bound/unbound flag: it is non-null from construction until unbind, which sets
     * it to null.
     */
    private ZYPhoneCodeActivity target;

    /**
     * These references are kept only so unbind can remove the listeners. For rlOne and rlTwo they
     * are the only references, because the activity has no field for those two views.
     */
    private View viewCountDownTime;
    private View viewIvSee;
    private View viewIvSee2;
    private View viewCodeRegister;
    private View viewIvNoSee2;
    private View viewAgreement;
    private View viewCodeImage;
    private View viewRlOne;
    private View viewIvNoSee;
    private View viewRlTwo;

    @UiThread
    public ZYPhoneCodeActivity_ViewBinding(ZYPhoneCodeActivity target)
    {
        // Searches the whole window through its decor view, so it must run after the activity's
        // content view is set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYPhoneCodeActivity_ViewBinding(final ZYPhoneCodeActivity target, View source)
    {
        this.target = target;

        View view;
        // The description string is used only to word the exception that findRequiredView throws
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.Count_down_time, "field 'CountDownTime' and method 'onClick'");
        // castView checks the view's type against TextView right away. A layout that uses another
        // widget for this id fails here with a descriptive error, not later with a
        // ClassCastException.
        target.CountDownTime = Utils.castView(view, R.id.Count_down_time, "field 'CountDownTime'", TextView.class);
        viewCountDownTime = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so quick double taps run doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All ten listeners call this same method, so the view passed in is the only way
                // the handler can tell the sources apart.
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that have a field but no click handler.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.etSms, "field 'etSms'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onClick'");
        target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
        viewIvSee = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNoSee, "field 'ivNoSee' and method 'onClick'");
        target.ivNoSee = Utils.castView(view, R.id.ivNoSee, "field 'ivNoSee'", ImageView.class);
        viewIvNoSee = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSee2, "field 'ivSee2' and method 'onClick'");
        target.ivSee2 = Utils.castView(view, R.id.ivSee2, "field 'ivSee2'", ImageView.class);
        viewIvSee2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNoSee2, "field 'ivNoSee2' and method 'onClick'");
        target.ivNoSee2 = Utils.castView(view, R.id.ivNoSee2, "field 'ivNoSee2'", ImageView.class);
        viewIvNoSee2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.icClearPwd = Utils.findRequiredViewAsType(source, R.id.ivClearPwd, "field 'icClearPwd'", ImageView.class);
        target.icClearPwd2 = Utils.findRequiredViewAsType(source, R.id.ivClearPwd2, "field 'icClearPwd2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.code_register, "field 'codeRegister' and method 'onClick'");
        target.codeRegister = Utils.castView(view, R.id.code_register, "field 'codeRegister'", TextView.class);
        viewCodeRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.tongyi = Utils.findRequiredViewAsType(source, R.id.tongyi, "field 'tongyi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Agreement, "field 'Agreement' and method 'onClick'");
        target.Agreement = Utils.castView(view, R.id.Agreement, "field 'Agreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_iamge, "field 'codeIamge' and method 'onClick'");
        target.codeIamge = Utils.castView(view, R.id.code_iamge, "field 'codeIamge'", ImageView.class);
        viewCodeImage = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_code_tv, "field 'mTvTitle'", TextView.class);
        target.codeSecurityRelative = Utils.findRequiredViewAsType(source, R.id.code_security_relative, "field 'codeSecurityRelative'", RelativeLayout.class);
        target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.llConfirmPwd, "field 'mConfirmPwd'", LinearLayout.class);
        target.rlInterested = Utils.findRequiredViewAsType(source, R.id.rlInterested, "field 'rlInterested'", RelativeLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        // Bound only for clicks, so the description names just the method, and there is no cast.
        view = Utils.findRequiredView(source, R.id.rlOne, "method 'onClick'");
        viewRlOne = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTwo, "method 'onClick'");
        viewRlTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copied into a local because the field is cleared on the next steps, while the activity's
        // fields still have to be reached through it.
        ZYPhoneCodeActivity target = this.target;
        if (target == null)
        {
            // A second call to unbind always ends here, so callers must unbind exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so that even if a later step throws, a retry reports
        // already cleared instead of running half-done work again.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be freed even while the activity
        // object is still reachable.
        target.CountDownTime = null;
        target.etPhone = null;
        target.etSms = null;
        target.ivClear = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.ivSee = null;
        target.ivNoSee = null;
        target.ivSee2 = null;
        target.ivNoSee2 = null;
        target.icClearPwd = null;
        target.icClearPwd2 = null;
        target.codeRegister = null;
        target.tongyi = null;
        target.Agreement = null;
        target.codeIamge = null;
        target.mTvTitle = null;
        target.codeSecurityRelative = null;
        target.mConfirmPwd = null;
        target.rlInterested = null;
        target.iv1 = null;
        target.iv2 = null;

        // Each anonymous listener holds the final target, so a view that outlives this binding
        // would keep the activity alive. Passing null breaks that link.
        viewCountDownTime.setOnClickListener(null);
        viewCountDownTime = null;
        viewIvSee.setOnClickListener(null);
        viewIvSee = null;
        viewIvNoSee.setOnClickListener(null);
        viewIvNoSee = null;
        viewIvSee2.setOnClickListener(null);
        viewIvSee2 = null;
        viewIvNoSee2.setOnClickListener(null);
        viewIvNoSee2 = null;
        viewCodeRegister.setOnClickListener(null);
        viewCodeRegister = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewCodeImage.setOnClickListener(null);
        viewCodeImage = null;
        viewRlOne.setOnClickListener(null);
        viewRlOne = null;
        viewRlTwo.setOnClickListener(null);
        viewRlTwo = null;
    }
}

/*
 * First step of the phone change. The user re-enters the password, two eye icons switch the input
 * between masked and visible, and a non-blank password goes to ChangePhonePasswordPresenter. The
 * presenter answers through onPasswordChecked, which opens ZYChangePhoneActivity. The screen
 * registers with addChangeActivity, so it belongs to the group that ZYChangePhoneCodeActivity acts
 * on through exitChange.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.ChangePhonePasswordContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.presenter.ChangePhonePasswordPresenter;

/**
 * 类描述：更改手机号输入密码界面
 */

public class ZYChangePhonePasswordActivity extends BaseActivity implements ChangePhonePasswordContract.ChangePhonePasswordView {

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    /**
     * Shown while the password is visible. Tapping it masks the text again.
     */
    @BindView(R.id.activity_change_phone_password_no_iv)
    ImageView activityChangePhonePasswordNoIv;
    /**
     * Shown while the password is masked. Tapping it reveals the text. After any toggle, one icon
     * is VISIBLE and the other is GONE.
     */
    @BindView(R.id.activity_change_phone_password_iv)
    ImageView activityChangePhonePasswordIv;
    @BindView(R.id.activity_change_phone_password)
    EditText activityChangePhonePassword;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_change_phone_password;
    }

    @Override
    public void initData() {
        topTitleContentTv.setText("更改手机号");
        ZYApplicationLike.getInstance().addChangeActivity(this);
    }

    @OnClick({R.id.top_title_back, R.id.activity_change_phone_password_iv, R.id.activity_change_phone_password_no_iv, R.id.activity_change_phone_password_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_change_phone_password_iv:
                // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the
                // characters. The icons then swap so that the next tap masks them again.
                activityChangePhonePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                activityChangePhonePasswordNoIv.setVisibility(View.VISIBLE);
                activityChangePhonePasswordIv.setVisibility(View.GONE);
                break;
            case R.id.activity_change_phone_password_no_iv:
                // TYPE_TEXT_VARIATION_PASSWORD masks the characters again, and the icon pair flips
                // back.
                activityChangePhonePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                activityChangePhonePasswordIv.setVisibility(View.VISIBLE);
                activityChangePhonePasswordNoIv.setVisibility(View.GONE);
                break;
            case R.id.activity_change_phone_password_bt:
                // A blank or all-space password does nothing, and no message is shown. Otherwise
                // the trimmed text is submitted.
                if (!activityChangePhonePassword.getText().toString().trim().equals("")) {
                    ChangePhonePasswordPresenter changePhonePasswordPresenter = new ChangePhonePasswordPresenter(ZYChangePhonePasswordActivity.this, activityChangePhonePassword.getText().toString().trim());
                    changePhonePasswordPresenter.submit();
                }
                break;
        }
    }

    @Override
    public void onPasswordChecked(ZYAddressDelete javaBean) {
        startActivity(new Intent(this, ZYChangePhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate attaches the views and click handlers through
        // ZYChangePhonePasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}

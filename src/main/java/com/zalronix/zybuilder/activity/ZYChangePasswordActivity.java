/*
 * Screen for changing the account password. It reads the old, new and confirmation fields, trims
 * them, and hands them to a ChangePasswordPresenter. The presenter answers through
 * onSaveUserInfoResult, which shows the returned message and closes the screen. The title text and
 * the ZYApplicationLike registration are set in initData, using the injected title view.
 */
package com.zalronix.zybuilder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.ChangePasswordContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.presenter.ChangePasswordPresenter;

/**
 * 类描述：更改密码界面
 */

public class ZYChangePasswordActivity extends BaseActivity implements ChangePasswordContract.ChangePasswordView {

    /**
     * A new presenter is created on each finish tap. It holds the three texts as they were at that
     * moment.
     */
    private ChangePasswordPresenter changePasswordTask;

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_change_password_ord)
    EditText activityChangePasswordOrd;
    @BindView(R.id.activity_change_password_new)
    EditText activityChangePasswordNew;
    @BindView(R.id.activity_change_password_confirmPwd)
    EditText activityChangePasswordConfirmPwd;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_change_password;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText("修改密码");
    }

    @OnClick({R.id.top_title_back, R.id.activity_change_password_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_change_password_finish:
                // Each input is trimmed, so "  abc " is sent as "abc". This code does not check
                // for empty or mismatched values.
                changePasswordTask = new ChangePasswordPresenter(ZYChangePasswordActivity.this, activityChangePasswordOrd.getText().toString().trim(), activityChangePasswordNew.getText().toString().trim(), activityChangePasswordConfirmPwd.getText().toString().trim());
                changePasswordTask.submit();
                break;
        }
    }

    @Override
    public void onSaveUserInfoResult(ZYSaveUserInfo javaBean) {
        // The screen closes whatever the outcome, after showing getErrMsg as a long toast.
        Toast.makeText(activity, javaBean.getErrMsg(), Toast.LENGTH_LONG).show();
        finish();
    }
}

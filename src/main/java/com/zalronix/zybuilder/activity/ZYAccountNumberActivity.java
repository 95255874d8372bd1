/*
 * Account screen that shows the stored mobile number in masked form and links to the
 * password-change and phone-change screens. The back button finishes the activity.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

public class ZYAccountNumberActivity extends BaseActivity {

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_account_number_phone)
    TextView activityAccountNumberPhone;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_account_number;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText("账号");
        // Reads "Mobile" from SpUtils storage with "" as the default and casts it to String.
        // getHideMobile masks the number before it is shown.
        activityAccountNumberPhone.setText(UiUtils.getHideMobile((String) SpUtils.get(activity, "Mobile", "")));
    }

    @OnClick({R.id.top_title_back, R.id.activity_account_number_password, R.id.activity_account_number_cell})
    public void onClick(View view) {
        // A fresh Intent is made on every click; the back case never uses it.
        intent = new Intent();
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_account_number_password:
                // Both navigation cases start their screen without extras and without expecting a
                // result.
                intent.setClass(ZYAccountNumberActivity.this, ZYChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_account_number_cell:
                intent.setClass(ZYAccountNumberActivity.this, ZYChangePhonePasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

}

/*
 * Takes the new phone number in the phone-change flow and passes it to ZYChangePhoneCodeActivity
 * as the "NewPhone" extra. Like the other screens of that flow, it registers through
 * addChangeActivity. That lets ZYApplicationLike.exitChange act on all of them together once the
 * code is verified.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;

/**
 * 类描述：更改手机号首页
 */

public class ZYChangePhoneActivity extends BaseActivity {


    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_change_phone)
    EditText activityChangePhone;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_change_phone;
    }

    @Override
    public void initData() {
        topTitleContentTv.setText("更换手机号");
        ZYApplicationLike.getInstance().addChangeActivity(this);
    }

    @OnClick({R.id.top_title_back, R.id.activity_change_phone_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_change_phone_bt:
                // Only blankness after trimming is checked. For example, "abc" is forwarded as a
                // number, while "   " shows the error toast and opens nothing.
                if (!TextUtils.isEmpty(activityChangePhone.getText().toString().trim())) {
                    Intent intent = new Intent(ZYChangePhoneActivity.this, ZYChangePhoneCodeActivity.class);
                    // The trimmed text is read a second time here instead of being stored. The
                    // extra key must match what ZYChangePhoneCodeActivity reads.
                    intent.putExtra("NewPhone", activityChangePhone.getText().toString().trim());
                    startActivity(intent);
                } else {
                    Toast.makeText(ZYChangePhoneActivity.this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}

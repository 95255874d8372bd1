/*
 * Shows a planner's name, avatar, phone and email, all taken from Intent extras, with a button for
 * contacting the planner on WeChat. Tapping the button copies the WeChat id to the clipboard,
 * reports a notice through onRequestError, then calls ShareUtils2.openWeChat.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.RoundedCornersTransformation;
import com.zalronix.zybuilder.utils.ShareUtils2;

public class ZYMyPlannerFirstActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.top_title_back)
    ImageView top_title_back;
    /**
     * All are filled from extras in initData, and any of them is null if the sender left it out.
     */
    private String name, avatarUrl, phone, email,wechatCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myplanner_first;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("touxiang");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        wechatCode = intent.getStringExtra("weixinCode");
        tv_name.setText(name);
        // The avatar loads only when its URL is non-empty; otherwise iv_name keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(avatarUrl)){
            Picasso.with(this).load(avatarUrl)
                    .transform(new RoundedCornersTransformation(15))
                    .into(iv_name);
        }
        // A null phone or email is concatenated as the text "null" after the label.
        tv_mobile.setText("手机号：" + phone);
        tv_email.setText("邮箱：" + email);

        next_tv.setText("一键咨询规划师");
        top_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // activity is not declared in this class and comes from BaseActivity. The id is
                // copied before openWeChat is called.
                ShareUtils2.copyToClipboard(activity, wechatCode);
                // onRequestError is used here to report the copied-id notice, not a failure.
                onRequestError("微信号已复制到粘贴板");
                ShareUtils2.openWeChat(activity);

            }
        });
    }
}

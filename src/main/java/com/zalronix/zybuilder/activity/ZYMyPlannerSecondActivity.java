/*
 * Shows a planner's name, avatar and WeChat image, loaded from URLs in the Intent extras, plus a
 * reminder line with part of its text coloured. The button snapshots the body layout to a bitmap
 * and saves it, then copies the WeChat id to the clipboard. After that it reports a notice through
 * onRequestError and calls openWeChat. context is set at the start of initData, before the image
 * loads and the click handler use it.
 */
package com.zalronix.zybuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.RoundedCornersTransformation;
import com.zalronix.zybuilder.utils.ShareUtils2;

public class ZYMyPlannerSecondActivity extends BaseActivity {
    @BindView(R.id.iv_name)
    ImageView iv_name;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.body)
    RelativeLayout body;
    @BindView(R.id.top_title_back)
    ImageView top_title_back;
    private String name, wechatCode, weixinUrl, avatarUrl;
    /**
     * Refers to this activity. It is assigned at the top of initData, before any use.
     */
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myplanner_second;
    }

    @Override
    public void initData() {
        context = this;

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("touxiang");
        weixinUrl = intent.getStringExtra("weixinurl");
        wechatCode = intent.getStringExtra("weixinCode");
        tv_name.setText(name);
        // The avatar loads only for a non-empty URL.
        if(!TextUtils.isEmpty(avatarUrl)){
            Picasso.with(context).load(avatarUrl)
                    .transform(new RoundedCornersTransformation(15))
                    .into(iv_name);
        }

        // The WeChat image likewise loads only for a non-empty URL; otherwise iv_code keeps its
        // layout content.
        if (!TextUtils.isEmpty(weixinUrl)) {
        Picasso.with(context).load(weixinUrl).into(iv_code);
        }

        SpannableString spannableString = new SpannableString("添加学习规划师为好友，获取第一手资料及复习方法。");
        // The span covers indices 2 to 6 because the end index 7 is exclusive: five characters,
        // starting at the third. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
        // uncoloured. Changing the sentence means recomputing both indices.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5349")),2,7,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_remind.setText(spannableString);
        top_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The snapshot is taken from body as it is currently drawn. An image that is still
                // loading when the button is tapped is missing from the saved bitmap.
                Bitmap bitmap = ShareUtils2.viewToBitmap(body);
                ShareUtils2.saveBitmap(context, bitmap);

                // Runs after the save, so the clipboard holds the id by the time openWeChat is
                // called.
                ShareUtils2.copyToClipboard(context, wechatCode);
                onRequestError("微信号已复制到粘贴板");
                ShareUtils2.openWeChat(context);
            }
        });
    }
}

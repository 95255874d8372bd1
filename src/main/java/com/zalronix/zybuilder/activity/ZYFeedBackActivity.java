/*
 * Gathers feedback text and an optional contact from two inputs, hands both trimmed strings to a
 * FeedBackPresenter built in initData, and handles the presenter's answer in onResult, which shows
 * a toast and closes the screen. initData has to run before the first commit click, because
 * onClick calls the presenter it creates.
 */
package com.zalronix.zybuilder.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.presenter.FeedBackPresenter;
import com.zalronix.zybuilder.utils.CustomToast;

/**
 * 帮助与反馈: opened from the my tab and from the rate dialog. The text (and an optional contact)
 * is sent as feedback; the screen closes once it is accepted.
 */
public class ZYFeedBackActivity extends BaseActivity<ZYAddFeedBack> {
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_contact)
    EditText feedbackContact;
    private FeedBackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText("帮助与反馈");
        presenter = new FeedBackPresenter(this);
    }

    @OnClick({R.id.top_title_back, R.id.feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.feedback_commit:
                // Trimming turns whitespace-only input into an empty string, and this method makes
                // no empty check of its own before sending.
                presenter.addFeedBack(feedbackContent.getText().toString().trim(), feedbackContact.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onResult(ZYAddFeedBack data) {
        // A null or empty errMsg counts as success, e.g. errMsg "" shows 提交成功; any other message
        // is shown as it is, and the screen finishes in both cases.
        CustomToast.showToast(TextUtils.isEmpty(data.getErrMsg()) ? "提交成功" : data.getErrMsg());
        finish();
    }
}

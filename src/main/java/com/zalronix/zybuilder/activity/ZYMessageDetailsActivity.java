/*
 * Shows one message's details: title, time and content arrive as Intent extras and are written
 * directly into the bound text views in initData. It then creates a MessageDetailPresenter for the
 * message's TableId and calls request. When the presenter reports back through onTranslateResult,
 * the activity sets a result for the screen that started it.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.TranslateContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYIsTranslate;
import com.zalronix.zybuilder.presenter.MessageDetailPresenter;

/*消息详情

 */
public class ZYMessageDetailsActivity extends BaseActivity implements TranslateContract.TranslateView {
    @BindView(R.id.top_title_content_tv)
    TextView mTopTitleTv;

    /**
     * The back arrow in the title bar closes this screen.
     */
    @OnClick(R.id.top_title_back)
    public void onClick() {
        finish();
    }

    @BindView(R.id.message_detail_title)
    TextView mTitleView;

    @BindView(R.id.message_detail_time)
    TextView mTimeView;

    @BindView(R.id.message_detail_content)
    TextView mContentView;
    private MessageDetailPresenter presenter;
    private String tableId;
    private String time;
    private String content;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initData() {
        // Registers this activity with the application-wide instance through addActivity.
        ZYApplicationLike.getInstance().addActivity(this);
        mTopTitleTv.setText("消息详情");
        // A missing extra comes back as null. setText(null) then shows empty text in that view,
        // and tableId reaches the presenter as null.
        tableId = getIntent().getStringExtra("TableId");
        time = getIntent().getStringExtra("Time");
        content = getIntent().getStringExtra("Content");
        title = getIntent().getStringExtra("Title");

        mTimeView.setText(time);
        mContentView.setText(content);
        mTitleView.setText(title);

        // Built only after tableId is read, because the presenter receives the id at construction.
        presenter = new MessageDetailPresenter(this, tableId);
        presenter.request();
    }

    @Override
    public void onTranslateResult(ZYIsTranslate httpResult) {
        setResult(1008, new Intent());
    }
}

package com.zalronix.zybuilder.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.R;

/**
 * 在线客服: the customer-service chat page, opened from the 客服 buttons of the question bank,
 * course, live, player, report and order screens. The page is on the web site.
 */
public class ZYFuntalkActivity extends BaseActivity {
    private static final String FUNTALK_URL = BuildConfig.WEB_URL + "/kefu/";
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.funtalk_web)
    WebView funtalkWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_funtalk;
    }

    @Override
    public void initData() {
        topTitleContentTv.setText("在线客服");
        funtalkWeb.getSettings().setJavaScriptEnabled(true);
        funtalkWeb.getSettings().setDomStorageEnabled(true);
        funtalkWeb.setWebViewClient(new WebViewClient());
        funtalkWeb.loadUrl(FUNTALK_URL);
    }

    @OnClick(R.id.top_title_back)
    public void onClick() {
        finish();
    }
}

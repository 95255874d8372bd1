/*
 * Shows a bundled HTML agreement from the app's assets in a WebView, with a back control that
 * finishes the activity.
 */
package com.zalronix.zybuilder.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;

public class ZYAgreementActivity extends BaseActivity {

    @BindView(R.id.agreement_web)
    WebView agreementWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {
        // Default encoding is set to UTF-8 so the asset's text decodes correctly unless the page
        // declares another charset.
        agreementWeb.getSettings().setDefaultTextEncodingName("utf-8");
        agreementWeb.loadUrl("file:///android_asset/agreement.html");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        agreementWeb.setWebViewClient(new WebViewClient());

    }

    @OnClick(R.id.top_title_right_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_right_back:
                finish();
                break;
        }
    }
}

/*
 * Shows the page named by the "url" intent extra in a WebView, with a title bar, a progress bar, a
 * loading dialog and an optional share button. initData configures the WebView and its clients and
 * adds a JavaScript bridge. It then posts a message to the handler, which loads either the url or
 * a bundled 404 page, depending on a network check. Links containing "blank=1" open in a new
 * instance of this activity. Other links load in place and update the url field, which sharing
 * reads. The back key walks the WebView history before leaving the activity.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.NetworkUtils;
import com.zalronix.zybuilder.utils.ShareHelper;

public class ZYWebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    /**
     * Appended to the app's files directory to form the path used by both the database store and
     * the app cache.
     */
    private static final String CACHE_DIR = "/webcache";
    /**
     * Bound by ButterKnife in onCreate; made visible only when the starting url contains
     * "QuDaoBaoId".
     */
    @BindView(R.id.top_share_view)
    LinearLayout llShare;

    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    private LoadingDialog3 pageLoadingDialog;
    private ShareDialog shareDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_guangao_layout;
    }

    /**
     * The page currently shown. It is set from the intent, replaced on each in-place link, and
     * read by the handler's load message and by the share listener.
     */
    private String url = "";
    /**
     * Refreshed before the first load and on every progress change; it decides whether the loading
     * dialog is shown and whether the 404 page is loaded instead of the url.
     */
    boolean networkOk = true;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData() {
        webView = findViewById(R.id.wv_guangaoweb);
        titleView = findViewById(R.id.top_title_content_tv);
        progressBar = findViewById(R.id.webview_loading_progressbar);
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        webView.setBackgroundColor(0);
        pageLoadingDialog = new LoadingDialog3(ZYWebViewActivity.this, getString(R.string.strLoading), true,null);

        findViewById(R.id.top_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两个分支都关闭当前页面
                if (webView.canGoBack() && !webView.getUrl().contains("nogoback")) {
                    finish();
                } else {
                    finish();
                }

            }
        });

        // 参数设置
        WebSettings ws = webView.getSettings();
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false); // 不支持缩放
        ws.setDefaultTextEncodingName("utf-8");
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用HTML5
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        final String cacheDirPath = ZYWebViewActivity.this.getFilesDir().getAbsolutePath() + CACHE_DIR;
        ws.setDatabasePath(cacheDirPath);
        ws.setAppCachePath(cacheDirPath);
        ws.setAppCacheEnabled(true);

        // 设置图片不加载
        ws.setBlockNetworkImage(true);
        // 设置网页本地缓存。
        ws.setAppCacheMaxSize(1024 * 1024 * 10);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Subclasses WebChromeHandler, so the super call is what keeps the progress bar updated;
        // the network check is added on top.
        webView.setWebChromeClient(new WebChromeHandler() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                networkOk = NetworkUtils
                        .isNetworkAvailable(ZYWebViewActivity.this);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.indexOf("blank=1") > 0) {
                    Message msg = new Message();
                    msg.what = 0x00000c8;
                    msg.obj = url;
                    handler.sendMessage(msg);
                } else {
                    // Every branch returns true, so the WebView never navigates on its own; this
                    // branch records the url first so that sharing uses the page actually shown,
                    // then loads it.
                    ZYWebViewActivity.this.url = url;
                    view.loadUrl(ZYWebViewActivity.this.url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (pageLoadingDialog != null) {
                    pageLoadingDialog.hide();
                }

                // 设置网页图片加载
                view.getSettings().setBlockNetworkImage(false);

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is shown only when the network was last seen as available and the
                // dialog is not already up, so repeated page starts do not stack it.
                if (networkOk && pageLoadingDialog != null
                        && !pageLoadingDialog.isShowing()) {
                    pageLoadingDialog.show();
                }

                // Makes the WebView visible again after the offline path in the handler set it to
                // GONE.
                webView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });

        // Page scripts call window.ZalroNix.funReloadPageLoadUrl() to load the current url again.
        webView.addJavascriptInterface(new JsBridge(), "ZalroNix");

        url = getIntent().getStringExtra("url");
        // The share button appears only for urls containing "QuDaoBaoId"; otherwise it keeps its
        // layout visibility.
        if (url.contains("QuDaoBaoId"))
        {
            llShare.setVisibility(View.VISIBLE);
        }
        networkOk = NetworkUtils.isNetworkAvailable(ZYWebViewActivity.this);
        // The first load goes through the handler, the same path the JavaScript bridge uses for
        // reloads.
        handler.sendEmptyMessage(0x00000d0);

        // Reports the app start to the Umeng push agent.
        PushAgent.getInstance(this).onAppStart();

    }

    @OnClick(R.id.top_share_view)
    public void onClick() {
        shareDialog = new ShareDialog(this);
        shareDialog.setShareListener(shareListener);
        shareDialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00000c8: {
                    Intent intent = new Intent(ZYWebViewActivity.this,
                            ZYWebViewActivity.class);
                    // Passes the clicked link as the new activity's "url" extra, so it goes
                    // through the same initData flow.
                    intent.putExtra("url", msg.obj.toString());
                    startActivity(intent);
                    break;
                }
                case 0x00000d0: {
                    // When offline, the WebView is hidden while the bundled 404 page loads;
                    // onPageStarted shows it again.
                    if (!networkOk) {
                        webView.setVisibility(View.GONE);
                        webView.loadUrl("file:///android_asset/404.html");
                    } else {
                        webView.loadUrl(url);
                    }

                }
                break;
                case 2: {
                    // 标题从网页中检索，传入的标题优先
                    titleView.setText(msg.obj.toString());

                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                    break;
                }
                case 404:
                    webView.loadUrl("file:///android_asset/404.html");
                    break;
            }
        }
    };

    /**
     * Handles page dialogs, progress, titles and storage quota for the WebView.
     */
    class WebChromeHandler extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Log.d(TAG, message);
            //提示
            result.confirm();
            CustomToast.showToast(message);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            Log.e(TAG, "onJsConfirm " + message);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            Log.e(TAG, "onJsPrompt " + url);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 means the page has loaded, so the bar is hidden.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is handed to the handler as message 2, where the intent's title can
            // override it.
            ZYWebViewActivity.this.handler.obtainMessage(2, title)
                    .sendToTarget();
        }

        @Override
        public void onExceededDatabaseQuota(String url_str,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates; for example, an estimate of 5 MB yields a
            // 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Exposed to page scripts as "ZalroNix". Its methods run on a WebView background thread, so
     * they only post to the handler.
     */
    private class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void funReloadPageLoadUrl() {
            ZYWebViewActivity.this.handler.sendEmptyMessage(0x00000d0);
        }
    }

    /**
     * 监听返回按钮。当用户点击返回按钮的时候，如果WebView可以返回，会执行WebView返回一级页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Steps back through WebView history first; when there is none, the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the class's simple name and paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(ZYWebViewActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(ZYWebViewActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's window goes away, and the field is set to
        // null so it is not used again.
        if (pageLoadingDialog != null) {
            pageLoadingDialog.dismiss();
            pageLoadingDialog = null;
        }
        if (webView != null) {
            // Child views are removed before destroy, and the field is set to null so later calls
            // see no WebView.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(ShareBean bean) {
            // TextUtils.isEmpty is true for both null and ""; in that case an error is reported
            // through onRequestError instead of sharing.
            if (!TextUtils.isEmpty(url) && !url.equals("")) {
                ShareHelper shareHelper = new ShareHelper(activity);
                // Shares the current url, with the app name and the share string as the title and
                // description.
                shareHelper.share(bean.getSnsPlatform(), getString(R.string.app_name), getString(R.string.strShare), url);
            } else {
                ZYWebViewActivity.this.onRequestError("分享时错误");
            }
            // The dialog closes whether the share was attempted or an error was reported.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds through the decor view, so the layout must already be set when
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

}

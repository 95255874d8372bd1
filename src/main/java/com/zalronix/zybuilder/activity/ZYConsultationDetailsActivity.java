/*
 * Shows one item in a WebView loaded from the Intent's Url, with a favourite toggle and a share
 * dialog in the title bar. initData reads the Title, RelationId, Url and FenXiang extras. It
 * configures JavaScript, DOM storage and the database and app caches under the app files
 * directory. It attaches a client that shows the loading dialog while pages load and swaps in a
 * no-data view on a main-frame error, then creates the details and favourite presenters.
 * onDetailsLoaded supplies the table type and the initial favourite state; a favourite tap needs
 * login and then flips that state locally. onDestroy detaches and destroys the WebView.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CollectionRepository;
import com.zalronix.zybuilder.contract.DetailsRepository;
import com.zalronix.zybuilder.contract.MessageRepository;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.MessageNewListBean;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYInformationDetails;
import com.zalronix.zybuilder.httpbean.ZYMessageList;
import com.zalronix.zybuilder.presenter.ConsultationDetailsPresenter;
import com.zalronix.zybuilder.presenter.FavoritePresenter;
import com.zalronix.zybuilder.utils.ShareHelper;

import java.util.List;

/**
 * 资讯详情
 */
public class ZYConsultationDetailsActivity extends BaseActivity implements DetailsRepository.DetailsView, MessageRepository.MessageView, CollectionRepository.CollectionView {
    @BindView(R.id.activity_consignee_details_wb)
    WebView activityConsigneeDetailsWb;
    @BindView(R.id.top_title_right_content_tv)
    TextView topTitleRightContentTv;
    @BindView(R.id.top_title_right_collection)
    ImageView topTitleRightCollection;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    /**
     * Holds the text from the FenXiang extra; sharing reports an error instead when it is null or
     * empty.
     */
    private String shareContent;
    private String url;
    private String title;
    /**
     * Holds the RelationId extra, which is passed to the details presenter and to every collection
     * toggle.
     */
    private String relationId;
    /**
     * Stays null until onDetailsLoaded sets it from loaded data, so a toggle tapped before then
     * sends null.
     */
    private String tableType;
    private PageStateHelper statusView;
    /**
     * Every share tap creates a new dialog that replaces this one; the listener dismisses
     * whichever dialog is current.
     */
    private ShareDialog sharePopup;

    private ConsultationDetailsPresenter detailsPresenter;
    private FavoritePresenter favoritePresenter;
    /**
     * Read in initData and read again on each collection tap, so a later login is seen.
     */
    private boolean loggedIn;
    /**
     * Kept so onCollectionToggled can flip its favourite flag; it is null until details arrive.
     */
    private ZYInformationDetails details;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_consultation_details;
    }

    @Override
    public void initData() {
        statusView = new PageStateHelper(activityConsigneeDetailsWb);
        ZYApplicationLike.getInstance().addActivity(this);
        title = getIntent().getStringExtra("Title");
        loggedIn = LoginPrefs.isLoggedIn();
        relationId = getIntent().getStringExtra("RelationId");
        url = getIntent().getStringExtra("Url");
        shareContent = getIntent().getStringExtra("FenXiang");
        WebSettings webSettings = activityConsigneeDetailsWb.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        // 本地存储
        webSettings.setDatabaseEnabled(true);

        // CACHE_DIR_NAME starts with a slash, so it is appended directly to the files directory
        // path; the same folder serves as both the database path and the app cache path.
        String cacheDirPath = this.getFilesDir().getAbsolutePath() + CACHE_DIR_NAME;
        Log.i("cachePath", cacheDirPath);

        webSettings.setDatabasePath(cacheDirPath);
        ///设置Application Caches缓存目录
        webSettings.setAppCachePath(cacheDirPath);

        webSettings.setAppCacheEnabled(true);
        //设置WebView是否支持屏蔽图片。
        webSettings.setBlockNetworkImage(false);
        // 10M缓存
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        //是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        //是否使用 wide viewport
        webSettings.setUseWideViewPort(true);
        //是否使用 overview 模式加载页面
        webSettings.setLoadWithOverviewMode(true);

        // The client is set before loadUrl so the first page's start and finish already drive the
        // loading dialog.
        activityConsigneeDetailsWb.setWebViewClient(webViewClient);
        activityConsigneeDetailsWb.loadUrl(url);
        detailsPresenter = new ConsultationDetailsPresenter(this, relationId, "9");
        favoritePresenter = new FavoritePresenter(this);
    }

    @OnClick({R.id.top_title_right_back, R.id.top_title_right_collection, R.id.top_title_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_right_back:
                finish();
                break;

            case R.id.top_title_right_collection:
                // Login state is re-read on each tap; when logged out, the login screen opens and
                // nothing is toggled.
                loggedIn = LoginPrefs.isLoggedIn();
                if (!loggedIn) {
                    startActivity(new Intent(activity, ZYLoginActivity.class));
                } else {
                    // relationId + "" turns a null extra into the text "null" rather than passing
                    // null.
                    favoritePresenter.toggleCollection("3", relationId + "", tableType);
                }
                break;

            case R.id.top_title_right_share:
                sharePopup = new ShareDialog(this);
                sharePopup.setShareListener(shareListener);
                sharePopup.show();
                break;
        }
    }

    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(ShareBean shareBean) {
            // Shares the app name, a fixed share string and shareContent to the platform picked in
            // the dialog; without content it reports an error instead. The dialog is dismissed in
            // both cases.
            if (!TextUtils.isEmpty(shareContent) && !shareContent.equals("")) {
                ShareHelper helper = new ShareHelper(ZYConsultationDetailsActivity.this);
                helper.share(shareBean.getSnsPlatform(), getString(R.string.app_name), getString(R.string.strShare), shareContent);
            } else {
                onRequestError("分享时错误");
            }
            if (sharePopup != null) {
                sharePopup.dismiss();
            }
        }
    };

    @Override
    public void onMessagesLoaded(List<ZYMessageList.DataBean> messages) {

    }

    @Override
    public void onDetailsLoaded(ZYInformationDetails details) {
        this.details = details;
        // When the data is null, both the table type and the icon keep their previous values.
        if (details.getData() != null) {
            tableType = details.getData().getTableType();
        }
        if (details.getData() != null && topTitleRightCollection != null) {
            // A value of 1 marks the item as favourited and selects the icon; any other value
            // leaves the icon unselected.
            topTitleRightCollection.setSelected(1 == details.getData().getIsShouCang());
        }
    }

    @Override
    public void onMessageLoaded(MessageNewListBean messageNewListBean) {

    }

    @Override
    public void onResult(ZYBaseHttpBean object) {

    }

    @Override
    public void onCollectionToggled(ZYAddressDelete result) {
        // Once details and its data are loaded, the flag is flipped locally rather than
        // reloaded, and the icon follows it.
        Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        if (details != null && details.getData() != null) {
            // Example: a stored 1 becomes 0 and the icon is deselected, while 0 or any other value
            // becomes 1 and the icon is selected.
            details.getData().setIsShouCang(1 == details.getData().getIsShouCang() ? 0 : 1);
            topTitleRightCollection.setSelected(1 == details.getData().getIsShouCang());
        }
    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    @Override
    public void onCountChanged(int count) {

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // loadingDialog comes from the base class; it is shown in onPageStarted and hidden
            // here, and this also happens for pages opened by links inside the WebView.
            loadingDialog.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result keeps link navigation inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and above, the request-based overload below reaches this one through super
            // for main-frame errors, so this check keeps the swap from running twice there.
            if (Build.VERSION.SDK_INT < 23) {
                activityConsigneeDetailsWb.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on images, scripts or other subresources leave the page visible; only a
            // failed main document swaps in the no-data view.
            if (request.isForMainFrame()) {
                activityConsigneeDetailsWb.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 释放WebView的所有资源
     */
    @Override
    protected void onDestroy() {
        if (activityConsigneeDetailsWb != null) {
            // The WebView is detached from its parent first and destroyed last, and
            // super.onDestroy runs only after all of these steps.
            ViewParent parent = activityConsigneeDetailsWb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(activityConsigneeDetailsWb);
            }
            activityConsigneeDetailsWb.stopLoading();
            activityConsigneeDetailsWb.getSettings().setJavaScriptEnabled(false);
            activityConsigneeDetailsWb.clearHistory();
            activityConsigneeDetailsWb.clearView();
            activityConsigneeDetailsWb.removeAllViews();
            activityConsigneeDetailsWb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Appended to the files directory path in initData, which is why it begins with a slash.
     */
    private static final String CACHE_DIR_NAME = "/webcache";

}

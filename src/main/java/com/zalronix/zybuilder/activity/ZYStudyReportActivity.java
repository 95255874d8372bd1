/*
 * Shows a study report screen built from two sources: counters and a seven-day chart filled by
 * showStudyTime, and a report web page loaded into the WebView by loadReport. initData configures
 * the WebView, registers the activity with the application and asks a ColumnPresenter, given this
 * activity as its view, for the column id saved in SpUtils. One loading dialog is shared by
 * loadReport and both web clients. Script on the report page can call JsBridge to open a
 * ShareDialog, and the chosen channel shares the URL that loadReport stored, after a permission
 * request.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.ReportContract;
import com.zalronix.zybuilder.customview.ChartView;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.StudyReportUrlBean;
import com.zalronix.zybuilder.httpbean.ZYStudyTime;
import com.zalronix.zybuilder.presenter.ColumnPresenter;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.DateUtils;
import com.zalronix.zybuilder.utils.ShareUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习报告
 */
public class ZYStudyReportActivity extends BaseActivity implements ReportContract.ReportView {
    /**
     * These view fields are filled by ZYStudyReportActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_study_time)
    TextView activityStudyTime;
    @BindView(R.id.activity_study_number)
    TextView activityStudyNumber;
    @BindView(R.id.activity_study)
    TextView activity_study;
    @BindView(R.id.activity_study_total_time)
    TextView activityStudyTotalTime;
    @BindView(R.id.activity_learning_chart_tv)
    TextView activityLearningChartTv;
    @BindView(R.id.activity_learning_chart_view)
    ChartView activityLearningChartView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    //图表
    private List<String> chartLabels = new ArrayList<>();
    /**
     * chartLabels keeps the days in display order, chartData maps each label to its time value,
     * and chartMaxes gets the vertical axis maximum computed in showStudyTime.
     */
    private List<Integer> chartMaxes = new ArrayList<>();
    private Map<String, Integer> chartData = new HashMap<>();
    private List<ZYStudyTime.DataBean.QiTianXueXiListBean> dayList;
    /**
     * A running maximum that starts at 0, so a week of zero times gives an axis maximum of 1.
     */
    private int maxStudyTime = 0;
    /**
     * Holds date labels in the same order as the reversed dayList, so both can be read by index.
     */
    private List<String> dates;
    ShareDialog shareDialog;
    /**
     * Null until loadReport runs with a non-empty report URL; the share listener passes it to
     * ShareUtils.
     */
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_study_report;
    }

    @Override
    public void initData() {
        // Settings are applied here, before loadReport can load any URL.
        initWebSettings();
        topTitleContentTv.setText("学习报告");
        ZYApplicationLike.getInstance().addActivity(this);
        ColumnPresenter columnPresenter = new ColumnPresenter(this);
        // 3 is passed as the default, and the cast requires the stored value to be an Integer.
        int columnID = (int) SpUtils.get(activity, "mColumnId", 3);
        columnPresenter.requestData(columnID);

        //生成日期
        dates = DateUtils.getLastSevenDayLabels();
        // showStudyTime reads dates by index, so this list must be built before it runs.
        Collections.reverse(dates);

        // Exposes JsBridge to page script under the name android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @OnClick({R.id.top_title_back, R.id.tvKf})
    public void onClick(View view) {
        // The only other bound click view is tvKf, so every other click opens ZYFuntalkActivity.
        if (view.getId() == R.id.top_title_back) {
            finish();
        } else {
            startActivity(new Intent(activity, ZYFuntalkActivity.class));
        }
    }

    @Override
    public void loadReport(StudyReportUrlBean bean) {
        // The empty-URL branch hides the dialog at once; otherwise the web clients hide it.
        loadingDialog.show();
        if (UiUtils.isStringNotEmpty(bean.getBaoGaoUrl())) {
            // The share URL is a separate field of the bean from the URL that is displayed.
            shareUrl = bean.getBaoGaoFenXiangUrl();
            webView.loadUrl(bean.getBaoGaoUrl());
            webView.setWebChromeClient(new ProgressWebChromeClient());
            // The page finishing, a load error or an HTTP error each hide the loading dialog.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loadingDialog.hide();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    loadingDialog.hide();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //证书无效时不加载页面
                    handler.cancel();
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    loadingDialog.hide();
                }

            });
        } else {
            loadingDialog.hide();
            // No report URL means the empty state is shown instead of a page.
            multipleStatusView.showEmpty();
        }

    }

    @Override
    public void showStudyTime(ZYStudyTime data) {
        // With no data, or a null first entry, every counter reads 0 and the chart is not given
        // data.
        if (data.getData().size() == 0 || data.getData().get(0) == null) {
            activityStudyTime.setText("0");
            activityStudyNumber.setText("0");
            activityStudyTotalTime.setText("0");
            activity_study.setText("0");
            activityLearningChartTv.setText("0");
        } else {
            // Only the first entry of the response is used.
            activityStudyTime.setText(data.getData().get(0).getZuoTiShu());
            //今日做题数
            activity_study.setText(data.getData().get(0).getJinTianZuoTiShu());
            //今日学习时长
            activityStudyNumber.setText(data.getData().get(0).getJinTianXueXi());
            //总学习时长
            activityStudyTotalTime.setText(data.getData().get(0).getZongXueXiTime());
            activityLearningChartTv.setText(data.getData().get(0).getQiTianZongXueXi());
            //获得七天学习报告
            dayList = data.getData().get(0).getQiTianXueXiList();
            //逆序
            Collections.reverse(dayList);
            //循环七天数据设置日期
            for (int i = 0; i < dayList.size(); i++) {
                // dates must hold at least as many labels as dayList has entries.
                dayList.get(i).setDate(dates.get(i));
                //获得七天内最高学习时长
                if (Integer.parseInt(dayList.get(i).getTime()) > maxStudyTime) {
                    maxStudyTime = Integer.parseInt(dayList.get(i).getTime());
                }
            }
            //纵轴最大值在最高值上留出30%余量
            chartMaxes.add((int) (maxStudyTime + Math.round(maxStudyTime * 0.3)) + 1);

            for (int i = 0; i < dayList.size(); i++) {
                //用七天日期来画图表
                chartLabels.add(dayList.get(i).getDate());
                // Labels are HashMap keys, so a repeated date keeps only its last value;
                // chartLabels preserves the order.
                chartData.put(dayList.get(i).getDate(), Integer.parseInt(dayList.get(i).getTime()));
            }
            activityLearningChartView.setData(chartData, chartLabels, chartMaxes);
        }
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //按viewport宽度加载并缩放至屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Delegates alerts to the default handling and adds early hiding of the loading dialog.
     */
    class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The dialog is hidden once progress reaches 60, without waiting for onPageFinished.
            if (newProgress >= 60)
                loadingDialog.hide();
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void callFunction() {
            // Each call from the page builds a new dialog, and the field keeps only the latest
            // one. The page calls in on the WebView's bridge thread, so the dialog is built and
            // shown on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog = new ShareDialog(activity);
                    shareDialog.setShareListener(shareListener);
                    shareDialog.show();
                }
            });
        }
    }

    /**
     * Shared by every ShareDialog that JsBridge creates.
     */
    private ShareListener shareListener = new ShareListener() {

        @Override
        public void onShare(final ShareBean shareBean) {
            // The share runs inside the permission callback; the mode argument is not used.
            DialogUtils.requestPermission(activity, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int mode) {
                    // Each recognized channel name maps to a ShareUtils code; any other name
                    // shares nothing.
                    switch (shareBean.getName()) {
                        case "QQ":
                            ShareUtils.INSTANCE.share(activity, 0, shareUrl);
                            break;
                        case "微信":
                            ShareUtils.INSTANCE.share(activity, 2, shareUrl);
                            break;
                        case "朋友圈":
                            ShareUtils.INSTANCE.share(activity, 3, shareUrl);
                            break;
                        case "QQ空间":
                            ShareUtils.INSTANCE.share(activity, 1, shareUrl);
                            break;
                    }
                }
            });
            // The dialog is dismissed right after the permission request is made, without waiting
            // for the choice.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

}

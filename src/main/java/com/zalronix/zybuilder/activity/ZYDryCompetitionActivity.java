/*
 * Shows the mock competition list for one column id and keeps it fresh. Data moves from loadData
 * through DryCompePresenter to onResult, which refills dataList and notifies the adapter. The list
 * is reloaded on the first initData, on pull-to-refresh, on every resume after the first, and
 * whenever onResult gets a result type other than the list. onRequestFinish ends the refresh
 * animation. An item action of type 2 asks the presenter for a paper, and the header offers links
 * to other screens and a prompt that opens notification settings.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.DryCompetitionAdapter;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean;
import com.zalronix.zybuilder.presenter.DryCompePresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYDryCompetitionActivity extends BaseActivity {
    @BindView(R.id.activity_dry_title_content)
    TextView activityDryTitleContent;
    @BindView(R.id.activity_dry_recyclerview)
    RecyclerView activityDryRecyclerview;
    DryCompetitionAdapter adapter;
    private DryCompePresenter presenter;
    private PageStateHelper recyclerHelper;
    private LoadingDialog3 loadingDialog2;
    /**
     * Stays false until the first onResume, which comes straight after initData's own load, so
     * that resume does not request the list a second time.
     */
    private boolean hasResumed;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    /**
     * Holds what the adapter displays and is refilled only from a response that has at least one
     * item.
     */
    private List<ZYDryCompeBeanExanListBean.DataBean> dataList;
    @BindView(R.id.tvOpenNew)
    TextView textOpenNew;

    /**
     * Sent with every list request and passed to the other mode screens as subject_id; it stays 4
     * unless the launching intent carries columnID.
     */
    private int columnId = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dry_competition;
    }

    @Override
    public void initData() {
        // The prompt is made visible here only when notifications are off; onResume hides it again
        // once they are enabled, for example after the user comes back from settings.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            textOpenNew.setVisibility(View.VISIBLE);
        }

        dataList = new ArrayList<>();
        activityDryTitleContent.setText("模考大赛");
        loadingDialog2 = new LoadingDialog3(activity, getString(R.string.strLoading), true, null);
        activityDryRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerHelper = new PageStateHelper(activityDryRecyclerview);
        // An intent without columnID leaves the value at 4, so the first request becomes
        // loadCompetitionList(4, 3).
        columnId = getIntent().getIntExtra("columnID", 4);
        UiUtils.initRefreshLayout(mRefreshLayout);
        // A pull reloads the list, and onRequestFinish stops the spinner when the request ends.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        adapter = new DryCompetitionAdapter(dataList, activity);
        activityDryRecyclerview.setAdapter(adapter);
        // loadData creates the presenter, so it already exists when the item listener below calls
        // requestPaper.
        loadData();
        adapter.setOnItemActionListener(new DryCompetitionAdapter.OnItemActionListener() {
            @Override
            public void onAction(ZYDryCompeBeanExanListBean.DataBean item, int position, int actionType) {
                // Only action type 2 is handled. directoryId comes as a string and is parsed, so a
                // non-numeric value throws NumberFormatException.
                if (2 == actionType) {
                    presenter.requestPaper(Integer.parseInt(item.getDirectoryId()), item.getPaperId());
                }
            }
        });
    }

    /**
     * Creates the presenter once, on first use, and reuses it for every later request, always with
     * columnId and 3.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new DryCompePresenter(this);
        }
        presenter.loadCompetitionList(columnId, 3);
    }

    @OnClick({R.id.activity_dry_title_back, R.id.tvBeforeMode, R.id.tvModeRank, R.id.tvOpenNew, R.id.ivKeFu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_dry_title_back:
                finish();
                break;
            case R.id.tvBeforeMode:
                // The mode-history screen and the rank screen both get the current columnId under
                // the key subject_id.
                Intent modeIntent = new Intent(this, BeforeModeTestActivity.class);
                modeIntent.putExtra("subject_id", columnId);
                startActivity(modeIntent);
                break;
            case R.id.tvModeRank:
                Intent rankIntent = new Intent(this, ModeRankActivity.class);
                rankIntent.putExtra("subject_id", columnId);
                startActivity(rankIntent);
                break;
            case R.id.tvOpenNew:
                Intent settingsIntent;
                // Picks the settings screen by API level. From 26 it uses the platform's package
                // extra; 21 to 25 send app_package and app_uid. 19 opens the app-details page
                // through a package: URI. 15 to 18, and also 20, which fails the == KITKAT check,
                // open app details with NEW_TASK. If starting the screen throws, the exception is
                // caught and the tap has no effect.
                try {
                    settingsIntent = new Intent();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        settingsIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        settingsIntent.putExtra("app_package", activity.getPackageName());
                        settingsIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    }
                    startActivity(settingsIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.ivKeFu:
                Intent intent = new Intent(activity, ZYFuntalkActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResult(ZYBaseHttpBean model) {
        // A list result replaces the shown items, while any other result type starts a fresh list
        // load.
        if (model instanceof ZYDryCompeBeanExanListBean) {
            ZYDryCompeBeanExanListBean zyDryCompeBeanExanListBean = (ZYDryCompeBeanExanListBean) model;
            if (zyDryCompeBeanExanListBean != null) {
                List<ZYDryCompeBeanExanListBean.DataBean> data = zyDryCompeBeanExanListBean.getData();
                // A null or empty list leaves the current items on screen instead of clearing
                // them.
                if (data != null && data.size() > 0) {
                    dataList.clear();
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            loadData();
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // The null check covers a request that finishes after unbind has nulled the field.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume except the first reloads, so the list picks up changes made on screens
        // started from here.
        if (hasResumed) {
            loadData();
        }
        hasResumed = true;

        // Only hides the prompt; it is never shown again here, even if notifications are later
        // turned off.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            textOpenNew.setVisibility(View.GONE);
        }
    }
}

/*
 * Drives a home screen with a banner carousel, a three-digit countdown, four login-gated shortcut
 * buttons and seven collapsible subject panels of chapters. Presenters report back through the
 * view callbacks: showBanner fills the carousel, onRequestSuccess handles both the countdown
 * number and downloaded paper questions, and onResult fills one panel chosen by its request type.
 * Tapping a panel header either toggles it or, when its data is empty or cacheCleared is set,
 * fetches chapters first. Tapping a chapter asks for its paper, which is read from the local
 * database or downloaded, then shown in ZYDatiActivity. The fields requestType and resumePending
 * link that launch to onResume, which reloads the last chapter list after the user returns, and a
 * MainEvent collapses and empties every panel.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.activity.ZYDryCompetitionActivity;
import com.zalronix.zybuilder.activity.ZYErrorSubjectActivity;
import com.zalronix.zybuilder.activity.ZYIntelligentActivity;
import com.zalronix.zybuilder.activity.ZYYearTopicActivity;
import com.zalronix.zybuilder.adapter2.ChapterExpandAdapter;
import com.zalronix.zybuilder.customview.NestedExpandaleListView;
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.httpbean.DownTimeBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean;
import com.zalronix.zybuilder.httpbean.event.MainEvent;
import com.zalronix.zybuilder.presenter.BannerPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPaperPresenter;
import com.zalronix.zybuilder.presenter.CountdownPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.contract.ChapterPresenter;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.ViewUtils;
import com.zalronix.zybuilder.utils.WebLauncher;
import com.zalronix.zybuilder.utils.BannerImageLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the banner, countdown and paper presenters and as the click
 * listener for every panel header, chapter row and shortcut button, so all of these paths read and
 * write the shared fields declared below.
 */
public class HomeErJianFragment extends LazyLoadFragment implements ExpandableListView.OnChildClickListener, OnBannerListener, ChapterExpandAdapter.OnChapterClickListener, BannerContract.BannerView, ChapterPresenter.ChapterView {
    @BindView(R.id.elvRegulationsAndRelated)
    NestedExpandaleListView elvRegulationsAndRelated;
    @BindView(R.id.elvConstructionManagement)
    NestedExpandaleListView elvConstructionManagement;
    @BindView(R.id.elvConstructionEngineering)
    NestedExpandaleListView elvConstructionEngineering;
    @BindView(R.id.bannerErJian)
    Banner questionsBander;
    @BindView(R.id.tvFirstTime)
    TextView tvFirstTime;
    @BindView(R.id.tvTwoTime)
    TextView tvTwoTime;
    @BindView(R.id.tvThreeTime)
    TextView tvThreeTime;
    @BindView(R.id.ivRegulationsAndRelated)
    ImageView ivRegulationsAndRelated;
    @BindView(R.id.ivConstructionManagement)
    ImageView ivConstructionManagement;
    @BindView(R.id.ivConstructionEngineering)
    ImageView ivConstructionEngineering;
    @BindView(R.id.elvElectromechanicalEngineering)
    NestedExpandaleListView elvElectromechanicalEngineering;
    @BindView(R.id.elvMunicipalEngineering)
    NestedExpandaleListView elvMunicipalEngineering;
    @BindView(R.id.elvHighwayEngineering)
    NestedExpandaleListView elvHighwayEngineering;
    @BindView(R.id.elvWaterResourcesAndPower)
    NestedExpandaleListView elvWaterResourcesAndPower;
    @BindView(R.id.ivElectromechanicalEngineering)
    ImageView ivElectromechanicalEngineering;
    @BindView(R.id.ivMunicipalEngineering)
    ImageView ivMunicipalEngineering;
    @BindView(R.id.ivHighwayEngineering)
    ImageView ivHighwayEngineering;
    @BindView(R.id.ivWaterResourcesAndPower)
    ImageView ivWaterResourcesAndPower;
    private BannerPresenter bannerPresenter;
    /**
     * Image URLs handed to the banner, filled in the same loop as bannerData so that slide i and
     * bannerData entry i always describe the same item.
     */
    private List<String> bannerImageUrls;
    private List<ZYInformationCarousel.DataBean> bannerData;
    /**
     * One Intent reused by all four shortcut buttons; each use overwrites its target class and
     * puts its columnID extra again.
     */
    private Intent jumpIntent;
    private KaoDianPaperPresenter paperRequestPresenter;
    private KaoDianPresenter paperDownloadPresenter;
    /**
     * Name passed to the answer screen; only onChapterClick sets it, so a paper opened from a
     * chapter row through onChildClick reuses whatever name was set last.
     */
    private String paperName;
    /**
     * Set by a MainEvent and reset by requestChapters; while it is true, a tap on any panel header
     * fetches chapters instead of toggling the panel.
     */
    private boolean cacheCleared = false;
    // 二建各科目章节列表的 adapter
    private ChapterExpandAdapter constructionManagementAdapter; // 施工管理
    private ChapterExpandAdapter regulationsAdapter; // 法规及相关
    private ChapterExpandAdapter constructionEngineeringAdapter; // 建筑工程
    private ChapterExpandAdapter electromechanicalAdapter; // 机电工程
    private ChapterExpandAdapter municipalAdapter; // 市政工程
    private ChapterExpandAdapter highwayAdapter; // 公路工程
    private ChapterExpandAdapter waterResourcesAdapter; // 水利水电
    private boolean resumePending; // 标记从答题页返回时是否需要刷新数据
    private int requestType; // 记录请求章节列表时的请求 type，用于在 onResume 中重新发起请求
    private CountdownPresenter countdownPresenter;
    private List<ZYZhangJieExamListBean.DataBean> constructionManagementData = new ArrayList<>(); // 施工管理
    private List<ZYZhangJieExamListBean.DataBean> regulationsData = new ArrayList<>(); // 法规及相关
    private List<ZYZhangJieExamListBean.DataBean> constructionEngineeringAdapterData = new ArrayList<>(); // 建筑工程
    private List<ZYZhangJieExamListBean.DataBean> electromechanicalData = new ArrayList<>(); // 机电工程
    private List<ZYZhangJieExamListBean.DataBean> municipalData = new ArrayList<>(); // 市政工程
    private List<ZYZhangJieExamListBean.DataBean> highwayData = new ArrayList<>(); // 公路工程
    private List<ZYZhangJieExamListBean.DataBean> waterResourcesData = new ArrayList<>();  // 水利水电
    private List<NestedExpandaleListView> expandableListViews;  // 暂存所有可折叠的 ExpandableListView，方便后期遍历
    private List<ImageView> arrowImageViews; // 暂存 ExpandableListView 对应的箭头图标，方便后期遍历

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_er_jian;
    }

    @Override
    public void initView() {
        // The clearData subscriber depends on this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
        expandableListViews = new ArrayList<>();
        arrowImageViews = new ArrayList<>();
        jumpIntent = new Intent();
        bannerImageUrls = new ArrayList<>();
        // bannerImageUrls is created just above because showBanner adds to it without creating it.
        bannerPresenter = new BannerPresenter(this, "127");
        bannerPresenter.requestData();
        countdownPresenter = new CountdownPresenter(this);
        // The adapters must exist before any chapter reply or header tap, since
        // onGroupHeaderClick, onResult and clearData use them without null checks.
        setupExpandableLists();
        // onRequestSuccess reads any reply that is not a question list as a DownTimeBean holding
        // the countdown value.
        countdownPresenter.requestDownTime(4);
    }

    /**
     * Collects the seven panels and their arrows, binds one adapter to each subject's data list,
     * and routes every child click to onChildClick.
     */
    private void setupExpandableLists() {
        // 折叠二级列表
        expandableListViews.add(elvConstructionManagement);
        expandableListViews.add(elvRegulationsAndRelated);
        expandableListViews.add(elvConstructionEngineering);
        expandableListViews.add(elvElectromechanicalEngineering);
        expandableListViews.add(elvMunicipalEngineering);
        expandableListViews.add(elvHighwayEngineering);
        expandableListViews.add(elvWaterResourcesAndPower);
        // 箭头图标
        arrowImageViews.add(ivConstructionManagement);
        // Arrows are added in the same order as the panels above, so index i in both lists belongs
        // to the same subject when clearData walks them together.
        arrowImageViews.add(ivRegulationsAndRelated);
        arrowImageViews.add(ivConstructionEngineering);
        arrowImageViews.add(ivElectromechanicalEngineering);
        arrowImageViews.add(ivMunicipalEngineering);
        arrowImageViews.add(ivHighwayEngineering);
        arrowImageViews.add(ivWaterResourcesAndPower);
        // 施工管理
        constructionManagementAdapter = new ChapterExpandAdapter(constructionManagementData, activity);
        // Each adapter reports chapter taps to onChapterClick through this listener, while the
        // child clicks wired at the end of this method go to onChildClick.
        constructionManagementAdapter.setListener(this);
        elvConstructionManagement.setAdapter(constructionManagementAdapter);
        // 法规及相关
        regulationsAdapter = new ChapterExpandAdapter(regulationsData, activity);
        regulationsAdapter.setListener(this);
        elvRegulationsAndRelated.setAdapter(regulationsAdapter);
        // 建筑工程
        constructionEngineeringAdapter = new ChapterExpandAdapter(constructionEngineeringAdapterData, activity);
        constructionEngineeringAdapter.setListener(this);
        elvConstructionEngineering.setAdapter(constructionEngineeringAdapter);
        // 机电
        electromechanicalAdapter = new ChapterExpandAdapter(electromechanicalData, activity);
        electromechanicalAdapter.setListener(this);
        elvElectromechanicalEngineering.setAdapter(electromechanicalAdapter);
        // 市政
        municipalAdapter = new ChapterExpandAdapter(municipalData, activity);
        municipalAdapter.setListener(this);
        elvMunicipalEngineering.setAdapter(municipalAdapter);
        // 公路
        highwayAdapter = new ChapterExpandAdapter(highwayData, activity);
        highwayAdapter.setListener(this);
        elvHighwayEngineering.setAdapter(highwayAdapter);
        // 水利
        waterResourcesAdapter = new ChapterExpandAdapter(waterResourcesData, activity);
        waterResourcesAdapter.setListener(this);
        elvWaterResourcesAndPower.setAdapter(waterResourcesAdapter);
        // 设置监听器
        elvConstructionManagement.setOnChildClickListener(this);
        elvRegulationsAndRelated.setOnChildClickListener(this);
        elvConstructionEngineering.setOnChildClickListener(this);
        elvElectromechanicalEngineering.setOnChildClickListener(this);
        elvMunicipalEngineering.setOnChildClickListener(this);
        elvHighwayEngineering.setOnChildClickListener(this);
        elvWaterResourcesAndPower.setOnChildClickListener(this);
    }

    @OnClick({R.id.rlRegulationsAndRelated, R.id.rlConstructionManagement,
            R.id.rlConstructionEngineering, R.id.rlElectromechanicalEngineering,
            R.id.rlMunicipalEngineering, R.id.rlHighwayEngineering,
            R.id.rlWaterResourcesAndPower, R.id.tvHomeHistoryTitle,
            R.id.tvHomeMode, R.id.tvHomeZhiNeng, R.id.tvHomeMyError})
    public void onClick(View view) {
        // The four shortcut buttons share one pattern: check login, point jumpIntent at the target
        // screen, start it and log an analytics event; if the login check fails nothing happens.
        switch (view.getId()) {
            case R.id.tvHomeHistoryTitle:
                if (UiUtils.isLoginSuccess(activity)) {
                    jumpIntent.setClass(activity, ZYYearTopicActivity.class);
                    // The same 4 is passed as the first argument to the countdown, chapter and
                    // paper requests and as key_lanmuid to the answer screen.
                    jumpIntent.putExtra("columnID", 4);
                    startActivity(jumpIntent);
                    MobclickAgent.onEvent(activity, "real_problems");

                }
                break;
            case R.id.tvHomeMode:
                if (UiUtils.isLoginSuccess(activity)) {
                    jumpIntent.setClass(activity, ZYDryCompetitionActivity.class);
                    jumpIntent.putExtra("columnID", 4);
                    startActivity(jumpIntent);
                    MobclickAgent.onEvent(activity, "model_test_contest");

                }
                break;
            case R.id.tvHomeZhiNeng:
                if (UiUtils.isLoginSuccess(activity)) {
                    jumpIntent.setClass(activity, ZYIntelligentActivity.class);
                    jumpIntent.putExtra("columnID", 4);
                    startActivity(jumpIntent);
                    MobclickAgent.onEvent(activity, "intelligent_test_paper");

                }
                break;
            case R.id.tvHomeMyError:
                if (UiUtils.isLoginSuccess(activity)) {
                    jumpIntent.setClass(activity, ZYErrorSubjectActivity.class);
                    jumpIntent.putExtra("columnID", 4);
                    startActivity(jumpIntent);
                    MobclickAgent.onEvent(activity, "wrong_problem");
                }
                break;
            default:
                // 各科目面板的标题栏
                onGroupHeaderClick(view.getId());
                break;
        }
    }

    /**
     * Each header maps to a fixed request type, 27 to 32 or 90, which onResult later uses to pick
     * the same panel when the chapters arrive.
     */
    private void onGroupHeaderClick(int groupViewId) {
        // 设置 ExpandableListView 折叠伸缩
        switch (groupViewId) {
            // 施工管理
            case R.id.rlConstructionManagement:
                // An empty adapter or a MainEvent since the last request triggers a fetch instead
                // of a toggle. In that case the panel is expanded later, in onResult,
                // once the data arrives. A MainEvent also empties every panel's data, so each
                // panel reloads on its next tap.
                if (constructionManagementAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(27);
                    break;
                }
                ViewUtils.toggleExpand(elvConstructionManagement, ivConstructionManagement);
                break;
            // 法规及相关
            case R.id.rlRegulationsAndRelated:
                if (regulationsAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(28);
                    break;
                }
                ViewUtils.toggleExpand(elvRegulationsAndRelated, ivRegulationsAndRelated);
                break;
            // 建筑工程
            case R.id.rlConstructionEngineering:
                if (constructionEngineeringAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(29);
                    break;
                }
                ViewUtils.toggleExpand(elvConstructionEngineering, ivConstructionEngineering);
                break;
            // 机电工程
            case R.id.rlElectromechanicalEngineering:
                if (electromechanicalAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(30);
                    break;
                }
                ViewUtils.toggleExpand(elvElectromechanicalEngineering, ivElectromechanicalEngineering);
                break;
            // 市政工程
            case R.id.rlMunicipalEngineering:
                if (municipalAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(31);
                    break;
                }
                ViewUtils.toggleExpand(elvMunicipalEngineering, ivMunicipalEngineering);
                break;
            // 公路工程
            case R.id.rlHighwayEngineering:
                if (highwayAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(32);
                    break;
                }
                ViewUtils.toggleExpand(elvHighwayEngineering, ivHighwayEngineering);
                break;
            // 水利水电工程
            case R.id.rlWaterResourcesAndPower:
                if (waterResourcesAdapter.getGroupCount() == 0 || cacheCleared) {
                    requestChapters(90);
                    break;
                }
                ViewUtils.toggleExpand(elvWaterResourcesAndPower, ivWaterResourcesAndPower);
            default:
                break;
        }

    }

    /**
     * 请求章节信息
     * @param requestType 面板对应的请求 type
     */
    private void requestChapters(int requestType) {
        // 将清除标志复原后请求数据
        cacheCleared = false;
        // onResult and onChildClick switch on these same type values, so adding a panel needs a
        // matching case in onGroupHeaderClick, onResult and onChildClick.
        countdownPresenter.requestChapterList(4, requestType);
    }

    @Override
    public void showBanner(List<ZYInformationCarousel.DataBean> data) {
        // A null or empty list leaves the current banner as it is.
        if (data != null && data.size() > 0) {
            // If the banner view is gone by the time the reply arrives, nothing is drawn.
            if (questionsBander == null) {
                return;
            }
            if (bannerData != null && bannerData.size() != 0) {
                bannerData.clear();
            }
            bannerData = new ArrayList<>();
            if (bannerImageUrls != null && bannerImageUrls.size() != 0) {
                bannerImageUrls.clear();
            }
            // Entries with no image are dropped from both lists together; for example a reply of
            // three items whose second has an empty image gives two slides, and slide 1 maps to
            // the third item.
            for (int i = 0; i < data.size(); i++) {
                ZYInformationCarousel.DataBean dataBean = data.get(i);
                if (dataBean == null) {
                    continue;
                }
                String newImage = dataBean.getNewImage();
                if (TextUtils.isEmpty(newImage)) {
                    continue;
                }
                bannerImageUrls.add(newImage);
                bannerData.add(dataBean);
            }
            // Rebuilds and restarts the carousel with 3000 ms between slides and this fragment as
            // the click listener.
            questionsBander.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader(1))
                    .setImages(bannerImageUrls)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(int pos) {
        // pos indexes bannerData, which holds only entries that got a slide; positions outside it
        // are ignored.
        if (bannerData != null) {
            if (pos < bannerData.size()) {
                ZYInformationCarousel.DataBean dataBean = bannerData.get(pos);
                String title = dataBean.getNewTitle();
                String url = dataBean.getNewSrc();
                String type = dataBean.getHuoDongTypeId();
                // Entries without a link open nothing.
                if (!TextUtils.isEmpty(url)) {
                    WebLauncher.openWebPage(activity, title, url, type);
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean object) {
        if (object instanceof ZYPaperQuestionListBean) {
            ZYPaperQuestionListBean bean = (ZYPaperQuestionListBean) object;
            // The paper is put in the shared cache and stored through saveQuestions with "0", the
            // value openPaper also passes when it looks for a local record, before the answer
            // screen starts.
            PaperQuestionCache.getInstance().setPaper(bean);
            saveQuestions(bean, 1, "0");
            startDatiActivity(bean.getPaperId(), 2, paperName, 1);
        } else {
            int time = (int) ((DownTimeBean) object).getData();
            try {
                // Splits the count across three digit views: 7 sets only the last view, 37 sets
                // the last two to 3 and 7 and leaves the first as it was, 245 gives 2, 4, 5, and
                // 1234 shows 12 in the first view because it takes everything above the hundreds.
                if (time < 10) {
                    tvThreeTime.setText("" + time);
                } else if (time < 100) {
                    tvThreeTime.setText("" + time % 10);
                    tvTwoTime.setText("" + time / 10);
                } else {
                    tvThreeTime.setText("" + time % 100 % 10);
                    tvTwoTime.setText("" + time / 10 % 10);
                    tvFirstTime.setText("" + time / 100);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResult(Object typeObj, ZYBaseHttpBean objData) {
        ZYZhangJieExamListBean bean = (ZYZhangJieExamListBean) objData;
        // Also written in requestPaperById, so onResume reloads whichever type was stored last.
        requestType = (int) typeObj;
        for (int i = 0; i < bean.getData().size(); i++) {
            bean.getData().get(i).setmSubjectId(requestType + "");
        }
        // 根据请求 type 填充数据
        switch (requestType) {
            case 27: // 施工管理
                // After a header tap the panel opens when its data arrives; a reload after
                // returning from the answer screen leaves the panel as it was.
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvConstructionManagement, ivConstructionManagement);
                }
                // The list is cleared and refilled in place before the adapter is notified, so old
                // chapters are replaced rather than appended.
                constructionManagementData.clear();
                constructionManagementData.addAll(bean.getData());
                constructionManagementAdapter.notifyDataSetChanged();
                break;
            // 法规及相关知识
            case 28:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvRegulationsAndRelated, ivRegulationsAndRelated);
                }
                regulationsData.clear();
                regulationsData.addAll(bean.getData());
                regulationsAdapter.notifyDataSetChanged();
                break;
            // 建筑工程
            case 29:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvConstructionEngineering, ivConstructionEngineering);
                }
                constructionEngineeringAdapterData.clear();
                constructionEngineeringAdapterData.addAll(bean.getData());
                constructionEngineeringAdapter.notifyDataSetChanged();
                break;
            // 机电工程
            case 30:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvElectromechanicalEngineering, ivElectromechanicalEngineering);
                }
                electromechanicalData.clear();
                electromechanicalData.addAll(bean.getData());
                electromechanicalAdapter.notifyDataSetChanged();
                break;
            // 市政工程
            case 31:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvMunicipalEngineering, ivMunicipalEngineering);
                }
                municipalData.clear();
                municipalData.addAll(bean.getData());
                municipalAdapter.notifyDataSetChanged();
                break;
            // 公路工程
            case 32:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvHighwayEngineering, ivHighwayEngineering);
                }
                highwayData.clear();
                highwayData.addAll(bean.getData());
                highwayAdapter.notifyDataSetChanged();
                break;
            // 水利水电
            case 90:
                if (!resumePending) {
                    ViewUtils.toggleExpand(elvWaterResourcesAndPower, ivWaterResourcesAndPower);
                }
                waterResourcesData.clear();
                waterResourcesData.addAll(bean.getData());
                waterResourcesAdapter.notifyDataSetChanged();
                break;
        }
        resumePending = false; // 重置 pending 标志
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int itemPosition, int position, long l) {
        if (!UiUtils.isLoginSuccess(activity)) {
            return false;
        }
        switch (expandableListView.getId()) {
            // 施工管理
            case R.id.elvConstructionManagement:
                // The paper request carries the panel's type, the group's chapter id and the
                // tapped sub-chapter's id.
                requestPaperById(
                        Integer.toString(27)
                        , constructionManagementData.get(itemPosition).getBigZhangJieId() //大章节id
                        , constructionManagementData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 法规
            case R.id.elvRegulationsAndRelated:
                requestPaperById(
                        Integer.toString(28)
                        , regulationsData.get(itemPosition).getBigZhangJieId() //大章节id
                        , regulationsData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 建筑工程
            case R.id.elvConstructionEngineering:
                requestPaperById(
                        Integer.toString(29)
                        , constructionEngineeringAdapterData.get(itemPosition).getBigZhangJieId() //大章节id
                        , constructionEngineeringAdapterData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 机电工程
            case R.id.elvElectromechanicalEngineering:
                requestPaperById(
                        Integer.toString(30)
                        , electromechanicalData.get(itemPosition).getBigZhangJieId() //大章节id
                        , electromechanicalData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 市政
            case R.id.elvMunicipalEngineering:
                requestPaperById(
                        Integer.toString(31)
                        , municipalData.get(itemPosition).getBigZhangJieId() //大章节id
                        , municipalData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 公路工程
            case R.id.elvHighwayEngineering:
                requestPaperById(
                        Integer.toString(32)
                        , highwayData.get(itemPosition).getBigZhangJieId() //大章节id
                        , highwayData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
            // 水利水电
            case R.id.elvWaterResourcesAndPower:
                requestPaperById(
                        Integer.toString(90)
                        , waterResourcesData.get(itemPosition).getBigZhangJieId() //大章节id
                        , waterResourcesData.get(itemPosition).getSmallZhangJieList().get(position).getSmallZhangJieId()
                );
                break;
        }
        return false;
    }

    @Override
    public void onChapterClick(String lanmuId, String zhanjieId, String spec) {
        if (!UiUtils.isLoginSuccess(activity)) {
            return;
        }
        this.paperName = spec;
        // lanmuId is already a String, so appending the empty string leaves it unchanged;
        // requestPaperById then stores it as requestType.
        requestPaperById(lanmuId + "", zhanjieId, "0");
    }

    /**
     * 请求章节对应的试卷信息
     */
    private void requestPaperById(String typeId, String subjectId, String taskId) {
        // The presenter is created on first use and reused afterwards.
        if (paperRequestPresenter == null) {
            paperRequestPresenter = new KaoDianPaperPresenter(this);
        }
        // typeId must be numeric text; storing it lets onResume reload this type's chapter list
        // after the answer screen closes.
        requestType = Integer.parseInt(typeId);
        paperRequestPresenter.requestKaoDianPaper(4, typeId, subjectId, taskId);
    }

    @Override
    public void onKaoDianPaper(ZYKaoDianPaperBean bean) {
        // Only a result of "true" with data and a non-empty paperId opens the paper; both data
        // failures show the same message, and any other result shows the bean's own error message.
        if (bean.getResult().equals("true")) {
            if (bean.getData() != null) {
                if (!TextUtils.isEmpty(bean.getData().getPaperId())) {
                    // paperId arrives as text and is parsed here, so it must hold digits; type 1
                    // is passed on to openPaper.
                    openPaper(Integer.parseInt(bean.getData().getPaperId()), 1);
                } else {
                    Toast.makeText(activity, "试卷出错，请联系班主任", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "试卷出错，请联系班主任", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A paper already recorded locally under "0" is read from the database and opened at once.
     * Otherwise the questions are downloaded, and the download result comes back through
     * onRequestSuccess.
     */
    private void openPaper(int paperId, int type) {
        if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, "0")) {
            // 本地已有试卷记录，直接读取
            ZYPaperQuestionListBean model = new ZYPaperQuestionListBean();
            // The stored questions for this paper and type are mapped into a question list and
            // cached in the same place onRequestSuccess uses.
            model = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, type, 0));
            PaperQuestionCache.getInstance().setPaper(model);
            // Mode 2 and exam mode 1 match the values onRequestSuccess uses, so the local and
            // downloaded routes open the answer screen the same way.
            startDatiActivity(model.getPaperId(), 2, paperName, 1);
        } else {
            if (paperDownloadPresenter == null) {
                paperDownloadPresenter = new KaoDianPresenter(this, activity);
            }
            // The download presenter is created on first use and reused afterwards.
            paperDownloadPresenter.requestPaperQuestions(paperId, type, 0, 0, 0);

        }

    }


    /**
     * Apart from paperId and name, only mode and paperType reach the intent: paperType goes to
     * key_kaoshi_moshi, while key_paper_type is always 1.
     */
    private void startDatiActivity(int paperId, int mode, String name, int paperType) {
        Intent intent = new Intent(activity, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", name);
        intent.putExtra("key_paper_type", 1);
        intent.putExtra("key_mode", mode);
        intent.putExtra("key_lanmuid", 4);
        intent.putExtra("key_is_cache_subject", 0);
        intent.putExtra("key_kaoshi_moshi", paperType);
        intent.putExtra("key_redo", 0);
        startActivity(intent);
        // Setting the flag after the launch makes onResume, on return, reload the chapter list for
        // requestType and tells onResult not to toggle the panel.
        resumePending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumePending is only set after the answer screen is launched. On return, the chapter
        // list of the paper requested last is fetched again. onResult then sees the flag and
        // refreshes the data without toggling the panel.
        if (resumePending) {
            requestChapters(requestType);
        }
        try {
            // The countdown is asked for again only when all three digit views read "0". Any
            // exception from the views is swallowed.
            if (tvFirstTime.getText().toString().equals("0")) {
                if (tvTwoTime.getText().toString().equals("0")) {
                    if (tvThreeTime.getText().toString().equals("0")) {
                        if (countdownPresenter != null) {
                            countdownPresenter.requestDownTime(4);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 收到 MainEvent 时折叠所有面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearData(MainEvent event) {
        cacheCleared = true; // 标记缓存被清理过
        ViewUtils.collapseAll(expandableListViews, arrowImageViews); // 折叠所有的面板
        // Emptying each list and notifying its adapter leaves the collapsed panels with no stale
        // rows, so the next header tap finds no groups and fetches again.
        constructionManagementData.clear();
        constructionManagementAdapter.notifyDataSetChanged();
        regulationsData.clear();
        regulationsAdapter.notifyDataSetChanged();
        constructionEngineeringAdapterData.clear();
        constructionEngineeringAdapter.notifyDataSetChanged();
        electromechanicalData.clear();
        electromechanicalAdapter.notifyDataSetChanged();
        municipalData.clear();
        municipalAdapter.notifyDataSetChanged();
        highwayData.clear();
        highwayAdapter.notifyDataSetChanged();
        waterResourcesData.clear();
        waterResourcesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no MainEvent reaches this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page-start analytics fire only when the fragment is resumed, visible and its view
        // exists; every other call, including a visible hint before the view is created, reports a
        // page end.
        if (isResumed() && isVisibleToUser && isViewCreated) {
            MobclickAgent.onPageStart(HomeErJianFragment.class.getSimpleName());
        } else {
            MobclickAgent.onPageEnd(HomeErJianFragment.class.getSimpleName());
        }
    }
}

/*
 * Drives a home screen of nine exam subjects, each shown as a collapsible chapter list, plus an
 * image banner, an exam countdown and four shortcut entries. Tapping a subject row either loads
 * its chapters through the countdown presenter into that subject's own data list and adapter, or
 * just toggles the list once chapters are present. A MainEvent collapses every list and makes each
 * subject reload on its next tap. Tapping a chapter or a section first asks for a paper id, then
 * takes the questions from the local database or the network, places them in PaperQuestionCache
 * and opens the answer screen. Opening that screen sets pendingReload, so the next onResume
 * reloads the chapters of the subject that paper belongs to without toggling its list.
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
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.contract.ChapterPresenter;
import com.zalronix.zybuilder.customview.NestedExpandaleListView;
import com.zalronix.zybuilder.httpbean.DownTimeBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean;
import com.zalronix.zybuilder.httpbean.event.MainEvent;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.presenter.BannerPresenter;
import com.zalronix.zybuilder.presenter.CountdownPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPaperPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.BannerImageLoader;
import com.zalronix.zybuilder.utils.UiUtils;
import com.zalronix.zybuilder.utils.ViewUtils;
import com.zalronix.zybuilder.utils.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一级建造师
 */
public class HomeOneJianFragment extends LazyLoadFragment implements ExpandableListView.OnChildClickListener, OnBannerListener, ChapterExpandAdapter.OnChapterClickListener, BannerContract.BannerView, ChapterPresenter.ChapterView {

    /**
     * The nine list views below, their arrows, adapters and data lists all follow one subject
     * order, matching the subject ids 18 through 26 used in onSectionClick, onResult and
     * onChildClick.
     */
    @BindView(R.id.elvEngineeringEconomy)
    NestedExpandaleListView elvEngineeringEconomy;
    @BindView(R.id.elvPM)
    NestedExpandaleListView elvPM;
    @BindView(R.id.elvRegulationsAndRelated)
    NestedExpandaleListView elvRegulationsAndRelated;
    @BindView(R.id.elvConstructionEngineering)
    NestedExpandaleListView elvConstructionEngineering;
    @BindView(R.id.elvElectromechanicalEngineering)
    NestedExpandaleListView elvElectromechanicalEngineering;
    @BindView(R.id.elvMunicipalEngineering)
    NestedExpandaleListView elvMunicipalEngineering;
    @BindView(R.id.elvHighwayEngineering)
    NestedExpandaleListView elvHighwayEngineering;
    @BindView(R.id.elvCommunicationsAndPower)
    NestedExpandaleListView elvCommunicationsAndPower;
    @BindView(R.id.elvWaterResourcesAndPower)
    NestedExpandaleListView elvWaterResourcesAndPower;

    /**
     * Each arrow is handed together with its matching list view to ViewUtils.toggleExpand and
     * ViewUtils.collapseAll.
     */
    @BindView(R.id.ivEngineeringEconomy)
    ImageView ivEngineeringEconomy;
    @BindView(R.id.ivPM)
    ImageView ivPM;
    @BindView(R.id.ivRegulationsAndRelated)
    ImageView ivRegulationsAndRelated;
    @BindView(R.id.ivConstructionEngineering)
    ImageView ivConstructionEngineering;
    @BindView(R.id.ivElectromechanicalEngineering)
    ImageView ivElectromechanicalEngineering;
    @BindView(R.id.ivMunicipalEngineering)
    ImageView ivMunicipalEngineering;
    @BindView(R.id.ivHighwayEngineering)
    ImageView ivHighwayEngineering;
    @BindView(R.id.ivCommunicationsAndPower)
    ImageView ivCommunicationsAndPower;
    @BindView(R.id.ivWaterResourcesAndPower)
    ImageView ivWaterResourcesAndPower;

    /**
     * The getGroupCount of each adapter decides in onSectionClick whether its subject still needs
     * chapters; zero means nothing has been loaded into it yet.
     */
    private ChapterExpandAdapter engineeringEconomyAdapter;
    private ChapterExpandAdapter pmAdapter;
    private ChapterExpandAdapter regulationsAdapter;
    private ChapterExpandAdapter constructionAdapter;
    private ChapterExpandAdapter electromechanicalAdapter;
    private ChapterExpandAdapter municipalAdapter;
    private ChapterExpandAdapter highwayAdapter;
    private ChapterExpandAdapter communicationsAdapter;
    private ChapterExpandAdapter waterAdapter;
    /**
     * Filled by initAdapters in the same subject order as arrowImages, and both are passed
     * together to ViewUtils.collapseAll when a MainEvent arrives.
     */
    private List<NestedExpandaleListView> expandableListViews;
    private List<ImageView> arrowImages;

    /**
     * 是否清空过一级建造师首页的数据
     */
    private boolean dataCleared=false;

    /**
     * 清空后已重新加载过的科目
     */
    private final List<Integer> reloadedSubjects = new ArrayList<>();

    /**
     * Each list object is handed to its adapter once and afterwards only cleared and refilled;
     * onChildClick reads chapter and section ids from it by group and child position, so its
     * contents must match what the list view currently shows.
     */
    private List<ZYZhangJieExamListBean.DataBean> engineeringEconomyList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> pmList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> regulationsList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> constructionList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> electromechanicalList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> municipalList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> highwayList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> communicationsList = new ArrayList<>();
    private List<ZYZhangJieExamListBean.DataBean> waterList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_one_jian;
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; clearData receives a MainEvent only while
        // this registration holds.
        EventBus.getDefault().register(this);
        // One Intent is reused by the four shortcut entries in onClick; each use sets its target
        // class and overwrites its columnID extra.
        intent = new Intent();
        bannerImages = new ArrayList<>();
        // Both lists must exist before initAdapters adds the bound views to them.
        expandableListViews = new ArrayList<>();
        arrowImages = new ArrayList<>();
        //初始化banner图
        listPresenter = new BannerPresenter(this, "126");
        listPresenter.requestData();
        //获取倒计时
        countdownPresenter = new CountdownPresenter(this);
        // The countdown arrives in onRequestSuccess; onResult handles the chapter lists that
        // loadChapters later requests through this same presenter.
        countdownPresenter.requestDownTime(3);

        initAdapters();
    }

    /**
     * 初始化ExpandableListView适配器
     */
    private void initAdapters() {
        // Views and arrows are added in the same order, so index i of both lists refers to one
        // subject.
        expandableListViews.add(elvEngineeringEconomy);
        expandableListViews.add(elvPM);
        expandableListViews.add(elvRegulationsAndRelated);
        expandableListViews.add(elvConstructionEngineering);
        expandableListViews.add(elvElectromechanicalEngineering);
        expandableListViews.add(elvMunicipalEngineering);
        expandableListViews.add(elvHighwayEngineering);
        expandableListViews.add(elvCommunicationsAndPower);
        expandableListViews.add(elvWaterResourcesAndPower);

        arrowImages.add(ivEngineeringEconomy);
        arrowImages.add(ivPM);
        arrowImages.add(ivRegulationsAndRelated);
        arrowImages.add(ivConstructionEngineering);
        arrowImages.add(ivElectromechanicalEngineering);
        arrowImages.add(ivMunicipalEngineering);
        arrowImages.add(ivHighwayEngineering);
        arrowImages.add(ivCommunicationsAndPower);
        arrowImages.add(ivWaterResourcesAndPower);

        // Each subject has its own adapter and list. The matching list is cleared and refilled in
        // onResult before notifyDataSetChanged is called.
        engineeringEconomyAdapter = new ChapterExpandAdapter(engineeringEconomyList, activity);
        // Registering this fragment as listener routes whole-chapter taps from every adapter to
        // onChapterClick.
        engineeringEconomyAdapter.setListener(this);
        elvEngineeringEconomy.setAdapter(engineeringEconomyAdapter);

        pmAdapter = new ChapterExpandAdapter(pmList, activity);
        pmAdapter.setListener(this);
        elvPM.setAdapter(pmAdapter);

        regulationsAdapter = new ChapterExpandAdapter(regulationsList, activity);
        regulationsAdapter.setListener(this);
        elvRegulationsAndRelated.setAdapter(regulationsAdapter);

        constructionAdapter = new ChapterExpandAdapter(constructionList, activity);
        constructionAdapter.setListener(this);
        elvConstructionEngineering.setAdapter(constructionAdapter);

        electromechanicalAdapter = new ChapterExpandAdapter(electromechanicalList, activity);
        electromechanicalAdapter.setListener(this);
        elvElectromechanicalEngineering.setAdapter(electromechanicalAdapter);

        municipalAdapter = new ChapterExpandAdapter(municipalList, activity);
        municipalAdapter.setListener(this);
        elvMunicipalEngineering.setAdapter(municipalAdapter);

        highwayAdapter = new ChapterExpandAdapter(highwayList, activity);
        highwayAdapter.setListener(this);
        elvHighwayEngineering.setAdapter(highwayAdapter);

        communicationsAdapter = new ChapterExpandAdapter(communicationsList, activity);
        communicationsAdapter.setListener(this);
        elvCommunicationsAndPower.setAdapter(communicationsAdapter);

        waterAdapter = new ChapterExpandAdapter(waterList, activity);
        waterAdapter.setListener(this);
        elvWaterResourcesAndPower.setAdapter(waterAdapter);

        // All nine lists share one child-click handler, which tells them apart by view id.
        elvEngineeringEconomy.setOnChildClickListener(this);
        elvPM.setOnChildClickListener(this);
        elvRegulationsAndRelated.setOnChildClickListener(this);
        elvConstructionEngineering.setOnChildClickListener(this);
        elvElectromechanicalEngineering.setOnChildClickListener(this);
        elvMunicipalEngineering.setOnChildClickListener(this);
        elvHighwayEngineering.setOnChildClickListener(this);
        elvCommunicationsAndPower.setOnChildClickListener(this);
        elvWaterResourcesAndPower.setOnChildClickListener(this);
    }

    /**
     * The nine subject rows go to onSectionClick; each of the four shortcut entries opens its
     * screen only when UiUtils.isLoginSuccess passes, and logs an analytics event after starting
     * it.
     */
    @OnClick({R.id.rlEngineeringEconomy, R.id.rlPM, R.id.rlRegulationsAndRelated, R.id.rlConstructionEngineering, R.id.rlElectromechanicalEngineering, R.id.rlMunicipalEngineering, R.id.rlHighwayEngineering, R.id.rlCommunicationsAndPower, R.id.rlWaterResourcesAndPower, R.id.tvHomeHistoryTitle, R.id.tvHomeMode, R.id.tvHomeZhiNeng, R.id.tvHomeMyError})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlEngineeringEconomy://工程经济
            case R.id.rlPM://工程项目管理
            case R.id.rlRegulationsAndRelated://法规及相关知识
            case R.id.rlConstructionEngineering://建筑工程实务
            case R.id.rlElectromechanicalEngineering://机电工程实务
            case R.id.rlMunicipalEngineering://市政工程实务
            case R.id.rlHighwayEngineering://公路工程实务
            case R.id.rlCommunicationsAndPower://通信与广电
            case R.id.rlWaterResourcesAndPower://水利水电
                onSectionClick(v.getId());
                break;
            case R.id.tvHomeHistoryTitle:
                //历年真题
                if (UiUtils.isLoginSuccess(activity)) {
                    //目标activity
                    intent.setClass(activity, ZYYearTopicActivity.class);
                    // columnID 3 is the same value passed first to requestDownTime,
                    // requestChapterList and requestKaoDianPaper, and put as key_lanmuid for the
                    // answer screen.
                    intent.putExtra("columnID", 3);
                    startActivity(intent);
                    MobclickAgent.onEvent(activity, "real_problems");
                }
                break;
            case R.id.tvHomeMode:
                //模拟大赛
                if (UiUtils.isLoginSuccess(activity)) {
                    intent.setClass(activity, ZYDryCompetitionActivity.class);
                    intent.putExtra("columnID", 3);
                    startActivity(intent);
                    MobclickAgent.onEvent(activity, "model_test_contest");
                }
                break;
            case R.id.tvHomeZhiNeng:
                //智能组卷
                if (UiUtils.isLoginSuccess(activity)) {
                    intent.setClass(activity, ZYIntelligentActivity.class);
                    intent.putExtra("columnID", 3);
                    startActivity(intent);
                    MobclickAgent.onEvent(activity, "intelligent_test_paper");
                }
                break;
            case R.id.tvHomeMyError:
                //我的错题
                if (UiUtils.isLoginSuccess(activity)) {
                    intent.setClass(activity, ZYErrorSubjectActivity.class);
                    intent.putExtra("columnID", 3);
                    startActivity(intent);
                    MobclickAgent.onEvent(activity, "wrong_problem");
                }
                break;
        }
    }

    /**
     * 点击一级建造师首页的科目,已加载则展开/收起,否则加载章节
     */
    private void onSectionClick(int viewId) {
        // Each case tests its own adapter and its own subject id, so adding a subject needs a
        // matching case here, in onResult and in onChildClick.
        switch (viewId) {
            case R.id.rlEngineeringEconomy://工程经济
                // A subject is loaded when it has no chapters yet, or on its first tap after a
                // MainEvent. Later taps toggle the list it already holds.
                if (engineeringEconomyAdapter.getGroupCount() == 0 || staleSubject(18)) {
                    // Example: after a MainEvent, a tap on this row finds staleSubject(18) true
                    // and calls loadChapters(18), which records 18; the next tap finds the adapter
                    // non-empty and 18 recorded, so it only toggles.
                    loadChapters(18);
                } else {
                    ViewUtils.toggleExpand(elvEngineeringEconomy, ivEngineeringEconomy);
                }
                break;
            case R.id.rlPM://工程项目管理
                if (pmAdapter.getGroupCount() == 0 || staleSubject(19)) {
                    loadChapters(19);
                } else {
                    ViewUtils.toggleExpand(elvPM, ivPM);
                }
                break;
            case R.id.rlRegulationsAndRelated://法规及相关知识
                if (regulationsAdapter.getGroupCount() == 0 || staleSubject(20)) {
                    loadChapters(20);
                } else {
                    ViewUtils.toggleExpand(elvRegulationsAndRelated, ivRegulationsAndRelated);
                }
                break;
            case R.id.rlConstructionEngineering://建筑工程实务
                if (constructionAdapter.getGroupCount() == 0 || staleSubject(21)) {
                    loadChapters(21);
                } else {
                    ViewUtils.toggleExpand(elvConstructionEngineering, ivConstructionEngineering);
                }
                break;
            case R.id.rlElectromechanicalEngineering://机电工程实务
                if (electromechanicalAdapter.getGroupCount() == 0 || staleSubject(22)) {
                    loadChapters(22);
                } else {
                    ViewUtils.toggleExpand(elvElectromechanicalEngineering, ivElectromechanicalEngineering);
                }
                break;
            case R.id.rlMunicipalEngineering://市政工程实务
                if (municipalAdapter.getGroupCount() == 0 || staleSubject(23)) {
                    loadChapters(23);
                } else {
                    ViewUtils.toggleExpand(elvMunicipalEngineering, ivMunicipalEngineering);
                }
                break;
            case R.id.rlHighwayEngineering://公路工程实务
                if (highwayAdapter.getGroupCount() == 0 || staleSubject(24)) {
                    loadChapters(24);
                } else {
                    ViewUtils.toggleExpand(elvHighwayEngineering, ivHighwayEngineering);
                }
                break;
            case R.id.rlCommunicationsAndPower://通信与广电
                if (communicationsAdapter.getGroupCount() == 0 || staleSubject(25)) {
                    loadChapters(25);
                } else {
                    ViewUtils.toggleExpand(elvCommunicationsAndPower, ivCommunicationsAndPower);
                }
                break;
            case R.id.rlWaterResourcesAndPower://水利水电
                if (waterAdapter.getGroupCount() == 0 || staleSubject(26)) {
                    loadChapters(26);
                } else {
                    ViewUtils.toggleExpand(elvWaterResourcesAndPower, ivWaterResourcesAndPower);
                }
                break;
        }
    }

    /**
     * 加载专业的章节列表
     */
    private void loadChapters(int columnId) {
        // The subject is marked as reloaded before the request is sent, not when the answer arrives.
        reloadedSubjects.add(columnId);
        // The answer reaches onResult with columnId as its columnType. reloadedSubjects is a plain
        // list, so repeated loads add duplicate ids; the contains check in staleSubject is
        // unaffected by them.
        countdownPresenter.requestChapterList(3, columnId);
    }

    /**
     * True only after clearData has run and this subject has not been loaded since; before any
     * MainEvent it is always false, so onSectionClick then relies on the group count alone.
     */
    private boolean staleSubject(int columnId) {
        return dataCleared && !reloadedSubjects.contains(columnId);
    }

    /**
     * Handles two kinds of answer: a question list for a paper requested by startPaper, which is
     * cached, saved and opened in mode 2 with exam style 1 and the title from paperName; any other
     * response is treated as the countdown.
     */
    @Override
    public void onRequestSuccess(ZYBaseHttpBean response) {
        if (response instanceof ZYPaperQuestionListBean) {
            //开始考试
            ZYPaperQuestionListBean questionListBean = (ZYPaperQuestionListBean) response;
            //存储在PaperQuestionCache
            PaperQuestionCache.getInstance().setPaper(questionListBean);
            //存储在数据库中
            saveQuestions(questionListBean, 1, "0");
            //跳转到答题界面
            openAnswerActivity(questionListBean.getPaperId(), 2, paperName, 1);
        } else {
            //获取倒计时
            int time = (int) ((DownTimeBean) response).getData();
            try {
                // Digits fill right to left: tvThreeTime holds units, tvTwoTime tens, tvFirstTime
                // everything above. Example: 7 sets only units to 7; 47 sets units 7 and tens 4;
                // 365 sets 5, 6 and 3; 1234 sets 4, 3 and 12. Views a smaller value does not reach
                // keep their earlier text.
                if (time < 10) {
                    tvThreeTime.setText(time + "");
                } else if (time < 100) {
                    int threeTime = time % 10;
                    tvThreeTime.setText(threeTime + "");
                    int twoTime = time / 10;
                    tvTwoTime.setText(twoTime + "");
                } else {
                    int threeTime = time % 100 % 10;
                    tvThreeTime.setText(threeTime + "");
                    int twoTime = time / 10 % 10;
                    tvTwoTime.setText(twoTime + "");
                    int itrstTime = time / 100;
                    tvFirstTime.setText(itrstTime + "");

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives one subject's chapter list; columnType is the subject id passed to loadChapters and
     * must unbox to an int.
     */
    @Override
    public void onResult(Object columnType, ZYBaseHttpBean response) {
        ZYZhangJieExamListBean listBean = (ZYZhangJieExamListBean) response;
        // currentSubjectId follows the last list that loaded and the last paper requested. onResume
        // reloads that subject after the answer screen closes.
        this.currentSubjectId =  (int)columnType;
        // Every chapter is stamped with the subject id as a string before it reaches the adapter.
        for (int i = 0; i < listBean.getData().size(); i++) {
            listBean.getData().get(i).setmSubjectId(""+currentSubjectId);
        }
        // Except during a reload after the answer screen, the arrival of data also toggles the
        // list, finishing the tap that triggered the load. An id outside 18 to 26 changes no list
        // but still sets currentSubjectId and clears pendingReload.
        switch ((int) columnType) {
            case 18://工程经济
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvEngineeringEconomy, ivEngineeringEconomy);
                }
                engineeringEconomyList.clear();
                engineeringEconomyList.addAll(listBean.getData());
                engineeringEconomyAdapter.notifyDataSetChanged();
                break;
            case 19://工程项目管理
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvPM, ivPM);
                }
                pmList.clear();
                pmList.addAll(listBean.getData());
                pmAdapter.notifyDataSetChanged();
                break;
            case 20://法规及相关知识
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvRegulationsAndRelated, ivRegulationsAndRelated);
                }
                regulationsList.clear();
                regulationsList.addAll(listBean.getData());
                regulationsAdapter.notifyDataSetChanged();
                break;
            case 21://建筑工程实务
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvConstructionEngineering, ivConstructionEngineering);
                }
                constructionList.clear();
                constructionList.addAll(listBean.getData());
                constructionAdapter.notifyDataSetChanged();
                break;
            case 22://机电工程实务
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvElectromechanicalEngineering, ivElectromechanicalEngineering);
                }
                electromechanicalList.clear();
                electromechanicalList.addAll(listBean.getData());
                electromechanicalAdapter.notifyDataSetChanged();
                break;
            case 23://市政工程实务
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvMunicipalEngineering, ivMunicipalEngineering);
                }
                municipalList.clear();
                municipalList.addAll(listBean.getData());
                municipalAdapter.notifyDataSetChanged();
                break;
            case 24://公路工程实务
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvHighwayEngineering, ivHighwayEngineering);
                }
                highwayList.clear();
                highwayList.addAll(listBean.getData());
                highwayAdapter.notifyDataSetChanged();
                break;
            case 25://通信与广电
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvCommunicationsAndPower, ivCommunicationsAndPower);
                }
                communicationsList.clear();
                communicationsList.addAll(listBean.getData());
                communicationsAdapter.notifyDataSetChanged();
                break;
            case 26://水利水电
                if (!pendingReload) {
                    ViewUtils.toggleExpand(elvWaterResourcesAndPower, ivWaterResourcesAndPower);
                }
                waterList.clear();
                waterList.addAll(listBean.getData());
                waterAdapter.notifyDataSetChanged();
                break;
        }
        // Cleared after any chapter answer, so only the first list that arrives after onResume
        // skips its toggle.
        pendingReload = false;
    }

    /**
     * Title handed to the answer screen. It is set only in onChapterClick, so a section tap in
     * onChildClick reuses the last chapter title, or null before any chapter tap.
     */
    private String paperName;

    @Override
    public void OnBannerClick(int position) {
        // The bounds check covers a position beyond bannerData, which showBanner keeps
        // index-aligned with the images it shows.
        if (bannerData != null && position < bannerData.size()) {
            ZYInformationCarousel.DataBean dataBean = bannerData.get(position);
            String bannerTitle = dataBean.getNewTitle();
            String bannerLink = dataBean.getNewSrc();
            String huoDongTypeId = dataBean.getHuoDongTypeId();
            // A bean with an empty link still receives the click but opens nothing.
            if (!TextUtils.isEmpty(bannerLink)) {
                WebLauncher.openWebPage(activity,bannerTitle,bannerLink,huoDongTypeId);
            }
        }
    }


    /**
     * banner
     */
    @BindView(R.id.bannerErJian)
    Banner questionsBander;
    /**
     * Image strings given to the banner, at the same index as their bean in bannerData.
     */
    private List<String> bannerImages;
    /**
     * Set by openAnswerActivity when the answer screen starts; onResume reads it to reload the
     * current subject and onResult clears it.
     */
    private boolean pendingReload;
    /**
     * Null until the first showBanner call with non-empty data.
     */
    private List<ZYInformationCarousel.DataBean> bannerData;
    private BannerPresenter listPresenter;
    /**
     * Created on the first paper request in requestPaper and reused afterwards.
     */
    private KaoDianPaperPresenter paperPresenter;

    /**
     * Null or empty data, or an unbound banner view, leaves the current banner as it is.
     */
    @Override
    public void showBanner(List<ZYInformationCarousel.DataBean> data) {
        if (data != null && data.size() > 0 && questionsBander != null) {
            if (this.bannerData != null && this.bannerData.size() != 0) {
                this.bannerData.clear();
            }
            // A fresh list replaces the old one, so the bean list OnBannerClick indexes is rebuilt
            // from this call's data alone.
            this.bannerData = new ArrayList<>();
            if (bannerImages != null && bannerImages.size() != 0) {
                bannerImages.clear();
            }
            // Beans that are null or have no image are skipped. OnBannerClick indexes bannerData
            // by position, so bannerData keeps only the beans whose image was added.
            for (int i = 0; i < data.size(); i++) {
                ZYInformationCarousel.DataBean bean = data.get(i);
                if (bean != null) {
                    String newImg = bean.getNewImage();
                    if (!TextUtils.isEmpty(newImg)) {
                        bannerImages.add(newImg);
                        bannerData.add(bean);
                    }
                }
            }

            // Images change every 3000 ms, and clicks come back to OnBannerClick with the index of
            // the image, which is also the index in bannerData.
            questionsBander.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader(1))
                    .setImages(bannerImages)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    /**
     * Answer to requestPaper. Only a result of exactly "true" with data and a non-empty paper id
     * starts the paper in exam mode 1; missing data or an empty id shows the same error toast, and
     * any other result shows the bean's own error message.
     */
    @Override
    public void onKaoDianPaper(ZYKaoDianPaperBean zyKaoDianPaperBean) {
        if (zyKaoDianPaperBean.getResult().equals("true")) {
            if (zyKaoDianPaperBean.getData() != null) {
                if (!TextUtils.isEmpty(zyKaoDianPaperBean.getData().getPaperId())) {
                    // The id must parse as an int; a non-numeric id throws NumberFormatException
                    // here.
                    startPaper(Integer.parseInt(zyKaoDianPaperBean.getData().getPaperId()), 1);
                } else {
                    Toast.makeText(activity, "试卷出错，请联系班主任", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "试卷出错，请联系班主任", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, zyKaoDianPaperBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the tapped list to its subject id, then reads the chapter id from the group and the
     * section id from the child at the tapped positions. Returning false leaves the click
     * unconsumed, so the list view's own handling still runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (UiUtils.isLoginSuccess(activity)) {
            switch (parent.getId()) {
                case R.id.elvRegulationsAndRelated://法规及相关知识
                    requestPaper(Integer.toString(20), regulationsList.get(groupPosition).getBigZhangJieId(),
                            regulationsList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvConstructionEngineering://建筑工程实务
                    requestPaper(Integer.toString(21), constructionList.get(groupPosition).getBigZhangJieId(),
                            constructionList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvElectromechanicalEngineering://机电工程实务
                    requestPaper(Integer.toString(22), electromechanicalList.get(groupPosition).getBigZhangJieId(),
                            electromechanicalList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvMunicipalEngineering://市政工程实务
                    requestPaper(Integer.toString(23), municipalList.get(groupPosition).getBigZhangJieId(),
                            municipalList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvHighwayEngineering://公路工程实务
                    requestPaper(Integer.toString(24), highwayList.get(groupPosition).getBigZhangJieId(),
                            highwayList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvWaterResourcesAndPower://水利水电
                    requestPaper(Integer.toString(26), waterList.get(groupPosition).getBigZhangJieId(),
                            waterList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvEngineeringEconomy://工程经济
                    requestPaper(Integer.toString(18), engineeringEconomyList.get(groupPosition).getBigZhangJieId(),
                            engineeringEconomyList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvPM:
                    requestPaper(Integer.toString(19), pmList.get(groupPosition).getBigZhangJieId(),
                            pmList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
                case R.id.elvCommunicationsAndPower://通信与广电
                    requestPaper(Integer.toString(25), communicationsList.get(groupPosition).getBigZhangJieId(),
                            communicationsList.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieId());
                    break;
            }
        }
        return false;
    }

    /**
     * Called by an adapter when a whole chapter is tapped; passes "0" as the section id and
     * records the chapter text as the paper name. courseId must be numeric, since requestPaper
     * parses it.
     */
    @Override
    public void onChapterClick(String courseId, String bigId, String txt) {
        if (UiUtils.isLoginSuccess(activity)) {
            paperName = txt;
            requestPaper(courseId + "", bigId, "0");
        }
    }

    /**
     * Created in initView, so the shortcut cases in onClick depend on initView having run.
     */
    private Intent intent;

    /**
     * 倒计时
     */
    @BindView(R.id.tvFirstTime)
    TextView tvFirstTime;
    @BindView(R.id.tvThreeTime)
    TextView tvThreeTime;
    @BindView(R.id.tvTwoTime)
    TextView tvTwoTime;
    /**
     * Created on first use in startPaper, only when the paper is not stored locally.
     */
    private KaoDianPresenter kaoDianPresenter;
    /**
     * Serves both the countdown and the chapter lists; created in initView, so loadChapters
     * depends on initView having run.
     */
    private CountdownPresenter countdownPresenter;
    /**
     * Subject of the last chapter list received or the last paper requested; onResume passes it to
     * loadChapters after the answer screen closes.
     */
    private int currentSubjectId;

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the answer screen reloads the chapters of the subject of the paper, so
        // progress shown in the list is refreshed. The toggle is skipped in onResult
        // while pendingReload is set.
        if (pendingReload) {
            // loadChapters also records the subject in reloadedSubjects, so a forced reload here
            // counts as that subject's reload after a MainEvent.
            loadChapters(currentSubjectId);
        }
        // When all three digits read "0" the countdown is requested again; the null check covers a
        // resume before initView created the presenter.
        try {
            if (tvFirstTime.getText().toString().equals("0") && tvTwoTime.getText().toString().equals("0") && tvThreeTime.getText().toString().equals("0")) {
                if (countdownPresenter != null) {
                    countdownPresenter.requestDownTime(3);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 发出网络请求获取试卷
     */
    private void requestPaper(String model, String bigId, String smallZhangJieId) {
        // Lazy creation keeps one presenter for the rest of the fragment's life.
        if (paperPresenter == null) {
            paperPresenter = new KaoDianPaperPresenter(this);
        }
        // model must be a numeric subject id; recording it here lets onResume reload this subject
        // once the paper is answered.
        currentSubjectId = Integer.parseInt(model);
        paperPresenter.requestKaoDianPaper(3, model, bigId, smallZhangJieId);

    }

    /**
     * 打开答题界面
     *
     * @param paperId  试卷id
     * @param flag     考试模式
     * @param txt      试卷名称
     * @param mRexamModel 考试方式
     */
    private void openAnswerActivity(int paperId, int flag, String txt, int mRexamModel) {
        // Uses its own Intent, so no extras from the shared shortcut Intent reach the answer
        // screen.
        Intent intent = new Intent(activity, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", txt);
        intent.putExtra("key_paper_type", 1);
        intent.putExtra("key_mode", flag);
        intent.putExtra("key_lanmuid", 3);
        intent.putExtra("key_is_cache_subject", 0);
        intent.putExtra("key_kaoshi_moshi", mRexamModel);
        intent.putExtra("key_redo", 0);//是否需要重做
        startActivity(intent);
        // Set right after startActivity, so the next onResume, when this screen returns to the
        // front, reloads the chapters of currentSubjectId.
        pendingReload = true;
    }

    /**
     * 本地存储中是否存在指定的试卷,如果存在则直接获取,否则联网获取
     */
    private void startPaper(int paperId, int examMode) {
        // A paper already stored locally opens straight from the database without a network call.
        // Otherwise the paper is requested, and a ZYPaperQuestionListBean arriving in onRequestSuccess
        // is cached, saved and opened there.
        if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, "0")) {
            ZYPaperQuestionListBean questionListBean = new ZYPaperQuestionListBean();
            // Questions are read with the given exam mode and a fixed 0, converted by BeanMapper
            // and cached before the answer screen opens, in the same order onRequestSuccess
            // follows for papers from the network.
            questionListBean = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, examMode, 0));
            PaperQuestionCache.getInstance().setPaper(questionListBean);
            openAnswerActivity(questionListBean.getPaperId(), 2, paperName, 1);
        } else {
            if (kaoDianPresenter == null) {
                kaoDianPresenter = new KaoDianPresenter(this, activity);
            }
            // The questions arrive in onRequestSuccess as a ZYPaperQuestionListBean.
            kaoDianPresenter.requestPaperQuestions(paperId, examMode, 0, 0, 0);
        }
    }

    /**
     * 收到MainEvent后收起所有列表,下次点击时重新加载章节
     * @param mainEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearData(MainEvent mainEvent){
        // dataCleared is never reset, so from here on staleSubject depends only on
        // reloadedSubjects.
        dataCleared=true;
        // Emptying the list makes every subject stale again, including any reloaded after an
        // earlier MainEvent.
        reloadedSubjects.clear();
        // The chapter data stays in the lists and adapters; the forced load on the next tap of
        // each row replaces it.
        ViewUtils.collapseAll(expandableListViews,arrowImages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no MainEvent reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page start is reported only when the fragment is resumed, visible and its view exists;
        // any other call, including becoming visible before the view is created, reports page end.
        if (isResumed()&&isVisibleToUser&&isViewCreated) {
            MobclickAgent.onPageStart(HomeOneJianFragment.class.getSimpleName());
        } else {
            MobclickAgent.onPageEnd(HomeOneJianFragment.class.getSimpleName());
        }
    }
}

package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.paper.PaperCacheManager;
import com.zalronix.zybuilder.customview.ChartView;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.User;

/** The question bank's records: wrong questions, collections, history and the study report. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        User user = backend.user("13800000001");
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
        // a fresh app process holds no paper in memory (earlier tests may have left one)
        PaperCacheManager.clear();
    }

    static MainActivity launch() {
        return TestSupport.launchMain().get();
    }

    /** Opens the app and taps the view with this id on the level-1 home; returns the screen it starts. */
    static Intent tapOnHome(int id) {
        MainActivity main = launch();
        // the level the screens ask for is the one last picked on the home's level tabs
        SlidingTabLayout levels = main.findViewById(R.id.slTab);
        levels.getTitleView(1).performClick();
        levels.getTitleView(0).performClick();
        TestSupport.settle();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the app and picks this option of the question bank's more menu; returns the screen it starts. */
    static Intent pickInMoreMenu(int option) {
        MainActivity main = launch();
        tap(main, R.id.ivMore);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The user leaves the screens a test opened (answering screens drop their cached paper then). */
    @After
    public void tearDown() {
        leaveAll();
    }

    static void leaveAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The user comes back to this screen from the ones it opened. */
    static void returnTo(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        TestSupport.settle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        TestSupport.settle();
        return controller.get();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a view; ButterKnife takes no second tap until the main looper has run. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The page of a pager of fragments. */
    static View page(ViewPager pager, int position) {
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongQuestionsCountedPerSubjectReviewedAndDeleted() {
        ZYErrorSubjectActivity screen = open(ZYErrorSubjectActivity.class, tapOnHome(R.id.tvHomeMyError));
        // 考点练习: the stand-in counts the wrong answers of the seeded hand-ins, per subject
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList("建设工程经济", "1题", "建设工程项目管理", "0题")));
        row(screen.findViewById(R.id.rvCollect), 0).itemView.performClick();
        ZYDatiActivity review = open(ZYDatiActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(review).containsAll(Arrays.asList("1/1", "正确答案：D    你的答案：A")));

        // the records by paper of 模考大赛, picked in the type popup
        tap(screen, R.id.activity_error_test_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(3).performClick();
        RecyclerView records = screen.findViewById(R.id.activity_error_subject_rv);
        TestSupport.waitFor(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getItemCount());
        assertEquals("错题4道", text(row(records, 0).itemView, R.id.item_error_subject_count));
        // 查看解析 shows the record's wrong questions with the answers given; 错题重做 (memorise) without them
        row(records, 0).itemView.performClick();
        review = open(ZYDatiActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(review).containsAll(Arrays.asList("1/4", "正确答案：C    你的答案：A")));
        row(records, 0).itemView.findViewById(R.id.item_error_subject_redo).performClick();
        review = open(ZYDatiActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(review).contains("正确答案：C    你的答案：未作答"));

        // edit mode: delete with nothing selected does nothing; a selected record goes
        tap(screen, R.id.top_title_right_delete);
        tap(screen, R.id.btn_delete);
        row(records, 0).itemView.performClick();
        // 取消 drops the tick: back in edit mode, tapping the row ticks it again
        tap(screen, R.id.top_title_right_delete);
        tap(screen, R.id.top_title_right_delete);
        row(records, 0).itemView.performClick();
        assertEquals("(1)", text(screen.getWindow().getDecorView(), R.id.tv_select_num));
        tap(screen, R.id.btn_delete);
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("2026年一级建造师第一次模考大赛·建设工程经济", text(row(records, 0).itemView, R.id.item_error_subject_name));
    }

    @Test
    public void collectedQuestionsPerSubjectReviewedAndUncollected() {
        Intent intent = pickInMoreMenu(R.id.tvHomeCollect);
        ZYTestCollectionActivity screen = open(ZYTestCollectionActivity.class, intent);
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList("查看所有收藏", "1题", "建设工程经济", "建设工程项目管理", "0题")));
        row(screen.findViewById(R.id.rvCollect), 0).itemView.performClick();
        ZYDatiActivity review = open(ZYDatiActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(review).contains("1/1"));
        tap(review, R.id.ivMenu);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.rlCollect).performClick();
        TestSupport.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        screen = open(ZYTestCollectionActivity.class, intent);
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList("0题", "暂无收藏 ")));
    }

    @Test
    public void historyPerTypeFilteredBySubjectOpenedAndDeleted() {
        ZYHistoricalTestActivity screen = open(ZYHistoricalTestActivity.class, pickInMoreMenu(R.id.tvHomeStudyRecord));
        ViewPager types = screen.findViewById(R.id.vpMyHistorical);
        SlidingTabLayout typeTabs = screen.findViewById(R.id.slMyHistoricalTab);
        typeTabs.getTitleView(1).performClick();
        TestSupport.settle();
        // 历年真题: the unfinished attempt (latest) resumes at its question 4, the finished one opens its report
        RecyclerView papers = page(types, 1).findViewById(R.id.test_history_list_recyclerview);
        assertEquals(2, papers.getAdapter().getItemCount());
        row(papers, 0).itemView.performClick();
        ZYDatiActivity resumed = open(ZYDatiActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(resumed).contains("4/8"));
        row(papers, 1).itemView.performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYSubjectReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7002", report.getStringExtra("key_rid"));
        ZYSubjectReportActivity reportScreen = open(ZYSubjectReportActivity.class, report);
        // the score the stand-in sends ("7.00") reads whole
        TestSupport.waitFor(() -> "7.0".equals(text(reportScreen.getWindow().getDecorView(), R.id.dati_report_defentwo)));

        // the subject popup: 建设工程项目管理 leaves its one 历年真题 attempt
        tap(screen, R.id.llAllSubject);
        TestSupport.settle();
        PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(subjects.getContentView().findViewById(R.id.rvPop), 1).itemView.performClick();
        TestSupport.settle();
        typeTabs.getTitleView(1).performClick();
        TestSupport.settle();
        papers = page(types, 1).findViewById(R.id.test_history_list_recyclerview);
        assertEquals(1, papers.getAdapter().getItemCount());
        assertEquals("2025年一级建造师《建设工程项目管理》真题", text(row(papers, 0).itemView, R.id.item_historical_test_title));

        // edit mode (on the per-subject list the popup built): the selected attempt is deleted on the stand-in
        tap(screen, R.id.top_title_right_delete);
        View bySubject = page(screen.findViewById(R.id.test_history_viewpager), 0);
        RecyclerView list = bySubject.findViewById(R.id.test_history_list_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, Collections.frequency(TestSupport.visibleTexts(screen), "暂无做题记录"));
        row(list, 0).itemView.performClick();
        bySubject.findViewById(R.id.test_history_delete_layout).performClick();
        // the list reloads from the stand-in: now empty there too
        TestSupport.waitFor(() -> Collections.frequency(TestSupport.visibleTexts(screen), "暂无做题记录") == 2);
        assertEquals("编辑", text(screen.getWindow().getDecorView(), R.id.top_title_right_delete));
        // the deleted rows are gone from the list, so edit mode does not open on them
        assertEquals(0, list.getAdapter().getItemCount());
        tap(screen, R.id.top_title_right_delete);
        assertEquals("编辑", text(screen.getWindow().getDecorView(), R.id.top_title_right_delete));
    }

    @Test
    public void studyReportCountsChartWebPageAndShare() throws Exception {
        ZYStudyReportActivity screen = open(ZYStudyReportActivity.class, pickInMoreMenu(R.id.tvHomeStudyReport));
        // the stand-in sums the level-1 attempts: 34 questions, 273 minutes
        assertEquals("34", text(screen.getWindow().getDecorView(), R.id.activity_study_time));
        assertEquals("273", text(screen.getWindow().getDecorView(), R.id.activity_study_total_time));
        ChartView chart = screen.findViewById(R.id.activity_learning_chart_view);
        java.lang.reflect.Field field = ChartView.class.getDeclaredField("data");
        field.setAccessible(true);
        Map<String, Integer> days = (Map<String, Integer>) field.get(chart);
        assertEquals(7, days.size());
        int week = 0;
        for (int minutes : days.values()) {
            week += minutes;
        }
        assertEquals(String.valueOf(week), text(screen.getWindow().getDecorView(), R.id.activity_learning_chart_tv));

        // the report page comes from the stand-in; its share button calls the page's bridge
        WebView web = screen.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith(backend.url() + "tiku/report.html?token="));
        try (java.io.InputStream in = new java.net.URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>学习报告"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ZYStudyReportActivity.JsBridge) shadowOf(web).getJavascriptInterface("android")).callFunction();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        TestSupport.settle();
        assertEquals(page + "&share=1", com.umeng.socialize.ShareAction.lastSharedUrl());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Runs the question-bank flows end to end under Robolectric: the level homes, chapter practice,
 * past-year and smart papers, the answering screen, its answer card and the report. Each flow
 * checks both the screens and what the Backend recorded. Screens are chained by hand: each test
 * takes the intent the previous activity started and passes it to open, which builds the target
 * and registers its controller so closeScreens destroys it afterwards. A card's result reaches the
 * answering screen only through an explicit receiveResult call. Lists must go through layOut
 * before their rows are counted or clicked, and logIn must run before any tap that needs a
 * session.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.SpUtils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.User;

/** The question bank's homes, chapter practice, past-year papers and the answering screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Tests read attempts and collections back from this Backend (attempt,
        // collectedAndReported), so it is taken before any screen is launched.
        backend = TestSupport.backend();
    }

    private void logIn() {
        // The same user key is the one whose attempts the tests later read. Without these values,
        // chapter taps start ZYLoginActivity instead of a paper.
        User user = backend.user("13800000001");
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
    }

    /**
     * Kept so tests can pause and resume MainActivity. It is not added to opened, so closeScreens
     * does not destroy it.
     */
    private ActivityController<MainActivity> mainController;

    private MainActivity launch() {
        mainController = TestSupport.launchMain();
        return mainController.get();
    }

    /** The screens a test opened (MainActivity aside): closed after it, so none hears a later test's events. */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void closeScreens() {
        // Destroys every controller that open and openYearPapers registered, in opening order.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must be non-null and must name the expected class, so a wrong navigation
        // fails here and not later as a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric's setup runs create, start, post-create, resume and visible, so the screen
        // can be clicked as soon as it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Settles after setup, so the returned screen already reflects its start-up work.
        TestSupport.settle();
        return controller.get();
    }

    static void layOut(View view) {
        // The width is exact at 1080 px and the height at most 6000 px, then layout uses the
        // measured height. Lists create row views only for what fits, so getChildCount afterwards
        // counts laid-out rows, not adapter items.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // If the id is absent or not a TextView, the cast or the dereference throws, and that
        // fails the test.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a subject panel on a home and returns its chapters once loaded. */
    static ExpandableListView openSubject(Activity main, int panel, int list) {
        ExpandableListView chapters = main.findViewById(list);
        main.findViewById(panel).performClick();
        // Requires at least two groups, because callers use group 1.
        TestSupport.waitFor(() -> chapters.getExpandableListAdapter().getGroupCount() > 1);
        // Laid out so that getChildAt reaches the chapter rows.
        layOut(chapters);
        return chapters;
    }

    /** The visible page of the answering screen. */
    static View page(ZYDatiActivity dati) {
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        // Laid out first so the pager has created its pages before the tag lookup.
        layOut(pager);
        // Pages are found by the tag "SubjectPagerAdapter" plus their position; on item 2 the tag
        // is "SubjectPagerAdapter2".
        return pager.findViewWithTag("SubjectPagerAdapter" + pager.getCurrentItem());
    }

    /** Taps the options with these labels on the visible page. */
    static void choose(ZYDatiActivity dati, String... labels) {
        // The options list is resolved once, before the loop, so every label is clicked on this
        // same page. Pass several labels only for a multiple choice, such as "A", "B", "C".
        RecyclerView options = page(dati).findViewById(R.id.choice_subject_choice_recyclerview);
        layOut(options);
        for (String label : labels) {
            for (int i = 0; i < options.getChildCount(); i++) {
                View row = options.getChildAt(i);
                // Every row whose text equals the label is clicked. A label that matches no
                // laid-out row clicks nothing, and the test fails at a later assertion.
                if (label.equals(text(row, R.id.item_choice_textview))) {
                    row.performClick();
                }
            }
            // Settling after each label lets a single choice's move to the next page finish before
            // the caller checks the pager.
            TestSupport.settle();
        }
    }

    /** The level-2 home's view (both homes use the same ids). */
    static View levelTwo(Activity main) {
        ViewGroup pages = main.findViewById(R.id.vpHome);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Since the ids repeat, activity.findViewById would return the first home's view. This
            // returns the first pager child that contains rlConstructionManagement.
            if (pages.getChildAt(i).findViewById(R.id.rlConstructionManagement) != null) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no level-2 home");
    }

    @Test
    public void levelHomesShowBannerCountdownAndChaptersAndRememberTheLevel() {
        MainActivity main = launch();
        // level 1: the stand-in's banners, the days to its exam day and a subject's chapters
        ViewPager banner = TestSupport.findPager(main.findViewById(R.id.bannerErJian));
        TestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Days are counted in the Asia/Shanghai zone, so the expected number is independent of the
        // test machine's zone.
        ZoneId server = ZoneId.of("Asia/Shanghai");
        long days = ChronoUnit.DAYS.between(LocalDate.now(server), LocalDate.of(2027, 9, 4));
        // The count is split over three TextViews read in order; a count of 456 must read "4",
        // "5", "6".
        assertEquals(String.valueOf(days), text(main, R.id.tvFirstTime) + text(main, R.id.tvTwoTime) + text(main, R.id.tvThreeTime));
        ExpandableListView economy = openSubject(main, R.id.rlEngineeringEconomy, R.id.elvEngineeringEconomy);
        assertEquals(View.VISIBLE, economy.getVisibility());
        assertTrue(TestSupport.visibleTexts(main).containsAll(List.of("工程经济", "工程财务")));

        // level 2: its own banner, countdown and subjects; the choice is stored
        SlidingTabLayout tabs = main.findViewById(R.id.slTab);
        // Tapping the second title selects level 2. The column id 4 is then stored both under
        // "mColumnId" in SpUtils and as LoginPrefs' directory level.
        tabs.getTitleView(1).performClick();
        TestSupport.settle();
        assertEquals(4, SpUtils.get(main, "mColumnId", 0));
        assertEquals(4, LoginPrefs.getDirectoryLevel());
        // Both homes use the same ids, so level 2's views are searched only inside its own page.
        View two = levelTwo(main);
        ViewPager banner2 = TestSupport.findPager(two.findViewById(R.id.bannerErJian));
        TestSupport.waitFor(() -> banner2.getAdapter() != null && banner2.getAdapter().getCount() > 0);
        long days2 = ChronoUnit.DAYS.between(LocalDate.now(server), LocalDate.of(2027, 5, 29));
        assertEquals(String.valueOf(days2), text(two, R.id.tvFirstTime) + text(two, R.id.tvTwoTime) + text(two, R.id.tvThreeTime));
        ExpandableListView management = two.findViewById(R.id.elvConstructionManagement);
        two.findViewById(R.id.rlConstructionManagement).performClick();
        // Exactly two groups are expected; group 1's bean carries the chapter name checked next.
        TestSupport.waitFor(() -> management.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("施工成本与合同管理", ((com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean.DataBean)
                management.getExpandableListAdapter().getGroup(1)).getBigZhangJieName());

        // back on level 1; and level 2's countdown asked again on resume is its own
        tabs.getTitleView(0).performClick();
        TestSupport.settle();
        // Returning to the first title stores level 3 again.
        assertEquals(3, LoginPrefs.getDirectoryLevel());
        ((TextView) two.findViewById(R.id.tvFirstTime)).setText("0");
        ((TextView) two.findViewById(R.id.tvTwoTime)).setText("0");
        ((TextView) two.findViewById(R.id.tvThreeTime)).setText("0");
        // Zeroing the three views first means the wait below only passes once resume has fetched
        // and written the countdown again. The value must then equal days2, level 2's own count,
        // not level 1's.
        mainController.pause().resume();
        TestSupport.waitFor(() -> !"0".equals(text(two, R.id.tvThreeTime)));
        assertEquals(String.valueOf(days2), text(two, R.id.tvFirstTime) + text(two, R.id.tvTwoTime) + text(two, R.id.tvThreeTime));
    }

    @Test
    public void practiseAChapterAnswerUseTheCardAndSubmit() {
        MainActivity main = launch();
        ExpandableListView economy = openSubject(main, R.id.rlEngineeringEconomy, R.id.elvEngineeringEconomy);
        // The flat position of group 1 is used as a child index, which holds only while the list
        // is laid out from its first row.
        View finance = economy.getChildAt(economy.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)));
        // logged out: the login screen
        finance.findViewById(R.id.item_zhangjie_linearyout).performClick();
        // Logged out, the chapter tap starts the login screen instead of a paper.
        assertEquals(ZYLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn();
        finance.findViewById(R.id.item_zhangjie_linearyout).performClick();
        // After logIn the same row starts the paper asynchronously. peekNextStartedActivity waits
        // without consuming the intent that open reads below.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // the paper (工程财务: single, true/false, single, multiple) is cached in the local table
        TestSupport.waitFor(() -> ExamDatabaseHelper.getQuestionsByPaper(main, 2002, 0, 0).size() == 4);
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(main).getNextStartedActivity());
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        // Progress reads current over total: "1/4" on the first page.
        assertEquals("1/4", text(dati, R.id.dati_progress_textview));
        choose(dati, "B");
        // A single or true/false answer moves on one page: B leads to page 1, then A and A lead to
        // page 3. Page 3 is the multiple choice, left unanswered here.
        assertEquals(1, pager.getCurrentItem());
        choose(dati, "A");
        choose(dati, "A");
        assertEquals(3, pager.getCurrentItem());

        // the answer card: three answered, one not; a tap jumps back to question 2
        dati.findViewById(R.id.dati_datika_view).performClick();
        // The intent is kept, because receiveResult must be given the same intent the card was
        // started with.
        Intent cardIntent = shadowOf(dati).getNextStartedActivity();
        ZYTestDaTiKaActivity card = open(ZYTestDaTiKaActivity.class, cardIntent);
        RecyclerView cells = card.findViewById(R.id.datika_recyclerview);
        layOut(cells);
        assertEquals(4, cells.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Cell i is selected exactly when question i has an answer: cells 0 to 2 are selected,
            // cell 3 is not.
            assertEquals(i < 3, cells.getChildAt(i).findViewById(R.id.item_datika_subject_subjectid).isSelected());
        }
        cells.getChildAt(1).performClick();
        assertTrue(card.isFinishing());
        // Tapping cell 1 finishes the card with a result. Delivering that result by hand moves the
        // pager back to index 1.
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(1, pager.getCurrentItem());

        // the multiple choice, then hand in from the card
        pager.setCurrentItem(3);
        TestSupport.settle();
        choose(dati, "A", "B", "C");
        dati.findViewById(R.id.dati_datika_view).performClick();
        cardIntent = shadowOf(dati).getNextStartedActivity();
        card = open(ZYTestDaTiKaActivity.class, cardIntent);
        card.findViewById(R.id.datika_commit_answer_btn).performClick();
        // Handing in from the card returns a result that makes the answering screen start the
        // report.
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        // the stand-in scored the answers against the right ones (1806 wrong): 1 + 1 + 2 points
        TestSupport.waitFor(() -> backend.attempt("13800000001", 2002) != null);
        assertEquals("0", backend.attempt("13800000001", 2002).get("IsBaoCun"));
        assertEquals("4", backend.attempt("13800000001", 2002).get("DeFen"));
        // Answers are stored as question id and choice pairs, joined by commas in question order.
        assertEquals("1805:B,1806:A,1807:A,1808:ABC", backend.attempt("13800000001", 2002).get("Answers"));
        assertEquals("3", text(report, R.id.activity_subject_number));
        assertEquals("4", text(report, R.id.activity_subject_number_total));
        // 3 of 4 questions correct gives 75%.
        assertEquals("75%", text(report, R.id.report_defen_zhengquelv_text));
        assertEquals("00:00", text(report, R.id.report_zongfen_text));
        RecyclerView grid = report.findViewById(R.id.dati_report_recyclerview);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void returningFromAChapterPaperRefreshesThatSubjectsProgress() {
        // Logged in before launch, so the chapter list shows progress and the row opens a paper.
        logIn();
        MainActivity main = launch();
        ExpandableListView management = openSubject(main, R.id.rlPM, R.id.elvPM);
        View progress = management.getChildAt(management.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)));
        // Progress reads done over total: 0 of 4 before answering.
        assertEquals("0/4", text(progress, R.id.item_zhangjie_progress_textview));
        // another subject's chapters loaded last, then a chapter of 项目管理 answered and saved
        openSubject(main, R.id.rlEngineeringEconomy, R.id.elvEngineeringEconomy);
        // progress still refers to 项目管理's group 1 row.
        progress.findViewById(R.id.item_zhangjie_linearyout).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(main).getNextStartedActivity());
        choose(dati, "A");
        dati.onBackPressed();
        // Back asks in a dialog; 保存退出 saves the attempt on the Backend and leaves.
        tapDialog("保存退出");
        TestSupport.waitFor(() -> backend.attempt("13800000001", 2004) != null);
        // back home: 项目管理's chapters are asked again, with the answered question counted
        mainController.pause().resume();
        TestSupport.waitFor(() -> "1".equals(((com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean.DataBean)
                management.getExpandableListAdapter().getGroup(1)).getBigYiZuoCount()));
    }

    /** Taps the tab with this title (a SlidingTabLayout's or a CommonTabLayout's). */
    static void tapTab(ViewGroup tabs, String title) {
        // getTouchables returns the clickable views of the tab layout. Only the first TextView
        // with exactly this title is clicked, then the method settles and returns.
        for (View tab : tabs.getTouchables()) {
            if (tab instanceof TextView && title.equals(((TextView) tab).getText().toString())) {
                tab.performClick();
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static List<String> paperNames(RecyclerView list) {
        // Only laid-out rows are read, so names come back in display order, limited to what fits
        // in 6000 px.
        layOut(list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.paper_name_textview));
        }
        return names;
    }

    /** Types the answer of a case question on the visible page. */
    static void answerCase(ZYDatiActivity dati, String answer) {
        // The answer area opens an input dialog, taken as the latest dialog. Its edit text is
        // filled and the confirm view tapped.
        page(dati).findViewById(R.id.subject_answer_content_view).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.user_answer_edittext)).setText(answer);
        dialog.findViewById(R.id.user_answer_confirmview).performClick();
        TestSupport.settle();
    }

    /**
     * Also added to opened. Kept so a test can take ZYYearTopicActivity through stop and restart.
     */
    private ActivityController<ZYYearTopicActivity> yearsController;

    /** Opens the past-year papers from the level-1 home, logged in. */
    private ZYYearTopicActivity openYearPapers() {
        logIn();
        MainActivity main = launch();
        main.findViewById(R.id.tvHomeHistoryTitle).performClick();
        // Built directly rather than through open, because the controller itself is needed later.
        yearsController = Robolectric.buildActivity(ZYYearTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        opened.add(yearsController);
        ZYYearTopicActivity years = yearsController.get();
        RecyclerView list = years.findViewById(R.id.rvRl);
        // Five papers are listed before any filter is applied.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        return years;
    }

    @Test
    public void pastYearPapersFilteredThenAnsweredInExamModeToTheReport() {
        ZYYearTopicActivity years = openYearPapers();
        RecyclerView list = years.findViewById(R.id.rvRl);
        ViewGroup yearTabs = years.findViewById(R.id.tabDate);
        ViewGroup subjectTabs = years.findViewById(R.id.tabClassify);
        // Year and subject tabs filter together: 2025 alone shows two papers, and adding 建设工程经济
        // leaves one.
        tapTab(yearTabs, "2025");
        assertEquals(List.of("2025年一级建造师《建设工程经济》真题", "2025年一级建造师《建设工程项目管理》真题"), paperNames(list));
        tapTab(subjectTabs, "建设工程经济");
        assertEquals(List.of("2025年一级建造师《建设工程经济》真题"), paperNames(list));
        // no paper of that subject in 2024: the empty state
        tapTab(yearTabs, "2024");
        // With no match the list is GONE and the empty view is shown. The visible texts serve as
        // the failure message.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(TestSupport.visibleTexts(years).toString(), years.findViewById(R.id.empty_view_tv).isShown());
        tapTab(yearTabs, "更早");
        tapTab(subjectTabs, "全部");
        // 更早 combined with 全部 brings the list back with the older paper.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(List.of("2022年一级建造师《建筑工程管理与实务》真题"), paperNames(list));

        // the summary, then the paper in exam mode with its countdown
        list.getChildAt(0).performClick();
        ZYPaperDetailActivity detail = open(ZYPaperDetailActivity.class, shadowOf(years).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(detail).containsAll(List.of("2022年一级建造师《建筑工程管理与实务》真题",
                "试卷类型：历年真题", "总题数量：8道", "考试时间：30分钟", "试卷总分数为：13，及格8分")));
        detail.findViewById(R.id.paper_start_button).performClick();
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(detail).getNextStartedActivity());
        // In exam mode the timer starts at the paper's 30 minutes, shown as "30:00".
        assertEquals("30:00", text(dati, R.id.dati_time_textview));
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        assertEquals(8, pager.getAdapter().getCount());
        choose(dati, "A");
        choose(dati, "B");
        choose(dati, "B");
        choose(dati, "A", "B", "C");
        // The multiple choice at index 3 does not move on, so the page is set to 4 by hand. The
        // same is done with 6 after the case answer.
        pager.setCurrentItem(4);
        choose(dati, "B");
        answerCase(dati, "先停止开挖并回填反压");
        pager.setCurrentItem(6);
        choose(dati, "B");
        choose(dati, "A");
        dati.findViewById(R.id.dati_datika_view).performClick();
        Intent cardIntent = shadowOf(dati).getNextStartedActivity();
        ZYDatikaActivity card = open(ZYDatikaActivity.class, cardIntent);
        // Handing in from ZYDatikaActivity, as in chapter practice, returns a result that starts
        // the report.
        card.findViewById(R.id.datika_commit_answer_btn).performClick();
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        // the stand-in scored the objective answers (2101 wrong) and kept the case answer
        TestSupport.waitFor(() -> backend.attempt("13800000001", 4005) != null);
        // The score the Backend computed is 7, and the report shows it as "7.0".
        assertEquals("7", backend.attempt("13800000001", 4005).get("DeFen"));
        assertTrue(backend.attempt("13800000001", 4005).get("Answers").contains("2106:先停止开挖并回填反压"));
        TestSupport.waitFor(() -> TestSupport.visibleTexts(report).contains("7.0"));
        assertTrue(TestSupport.visibleTexts(report).contains("历年真题"));
    }

    /** Taps the button with this text on the dialog shown last. */
    static void tapDialog(String button) {
        // Settles first so the dialog posted by the last action exists, then searches its
        // touchables like tapTab.
        TestSupport.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && button.equals(((TextView) view).getText().toString())) {
                view.performClick();
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    @Test
    public void saveAndExitThenContinueRedoOrEnd() {
        ZYYearTopicActivity years = openYearPapers();
        RecyclerView list = years.findViewById(R.id.rvRl);
        tapTab(years.findViewById(R.id.tabClassify), "建设工程法规及相关知识");
        list.getChildAt(0).performClick();
        Intent summaryIntent = shadowOf(years).getNextStartedActivity();
        ZYPaperDetailActivity detail = open(ZYPaperDetailActivity.class, summaryIntent);
        // The continue button stays hidden while no attempt has been saved.
        assertEquals(View.GONE, detail.findViewById(R.id.paper_continue_button).getVisibility());
        detail.findViewById(R.id.paper_start_button).performClick();
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(detail).getNextStartedActivity());
        choose(dati, "D");
        choose(dati, "B");
        dati.onBackPressed();
        tapDialog("保存退出");
        // saved on the stand-in and in the local table
        TestSupport.waitFor(dati::isFinishing);
        // The saved attempt has IsBaoCun "1". Unanswered question 2003 is stored with an empty
        // answer after its colon.
        assertEquals("1", backend.attempt("13800000001", 4004).get("IsBaoCun"));
        assertTrue(backend.attempt("13800000001", 4004).get("Answers").startsWith("2001:D,2002:B,2003:,"));
        // The local table marks the paper as saved and keeps answer D on question 0.
        TestSupport.waitFor(() -> "1".equals(ExamDatabaseHelper.getQuestionsByPaper(years, 4004, 0, 0).get(0).paperIsBaocun));
        assertEquals("D", ExamDatabaseHelper.getQuestionsByPaper(years, 4004, 0, 0).get(0).userAnswer);

        // the summary now offers continue and redo; continue keeps the column, the answers and the place
        detail = open(ZYPaperDetailActivity.class, summaryIntent);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.paper_continue_button).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.paper_redo_button).getVisibility());
        detail.findViewById(R.id.paper_continue_button).performClick();
        Intent continued = shadowOf(detail).getNextStartedActivity();
        // The continue intent carries column 3 under key_lanmuid, the level-1 value.
        assertEquals(3, continued.getIntExtra("key_lanmuid", 0));
        dati = open(ZYDatiActivity.class, continued);
        // Continue resumes at the first unanswered question: 2 of 8 answered, so "3/8" and 6 left
        // in PaperQuestionCache.
        assertEquals("3/8", text(dati, R.id.dati_progress_textview));
        assertEquals(6, com.zalronix.zybuilder.paper.PaperQuestionCache.getInstance().getUnansweredCount());

        // redo starts afresh
        detail = open(ZYPaperDetailActivity.class, summaryIntent);
        detail.findViewById(R.id.paper_redo_button).performClick();
        Intent redo = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, redo.getIntExtra("key_lanmuid", 0));
        dati = open(ZYDatiActivity.class, redo);
        // Redo ignores the saved answers: "1/8", with all 8 unanswered.
        assertEquals("1/8", text(dati, R.id.dati_progress_textview));
        assertEquals(8, com.zalronix.zybuilder.paper.PaperQuestionCache.getInstance().getUnansweredCount());

        // the list resumes the saved paper; ending it there deletes it on the stand-in
        yearsController.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> {
            layOut(list);
            return "继续做题".equals(text(list.getChildAt(0), R.id.paper_complete));
        });
        list.getChildAt(0).performClick();
        dati = open(ZYDatiActivity.class, shadowOf(years).getNextStartedActivity());
        dati.onBackPressed();
        // 结束答题 marks the attempt deleted on the Backend ("Deleted" is "true") and finishes the
        // screen.
        tapDialog("结束答题");
        TestSupport.waitFor(() -> "true".equals(backend.attempt("13800000001", 4004).get("Deleted")));
        assertTrue(dati.isFinishing());
    }

    /** Starts a past-year paper of the level-1 home from its summary: the answering screen. */
    private ZYDatiActivity startYearPaper(String subject) {
        ZYYearTopicActivity years = openYearPapers();
        RecyclerView list = years.findViewById(R.id.rvRl);
        tapTab(years.findViewById(R.id.tabClassify), subject);
        layOut(list);
        // Opens the last laid-out row after filtering by subject.
        list.getChildAt(list.getChildCount() - 1).performClick();
        ZYPaperDetailActivity detail = open(ZYPaperDetailActivity.class, shadowOf(years).getNextStartedActivity());
        detail.findViewById(R.id.paper_start_button).performClick();
        return open(ZYDatiActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    /** Opens the answering screen's menu and returns its content. */
    static View menu(ZYDatiActivity dati) {
        dati.findViewById(R.id.ivMenu).performClick();
        TestSupport.settle();
        // The menu is a PopupWindow, reached through the application shadow's latest popup rather
        // than through the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pauseNightModeFontCollectReportAndShareWhileAnswering() {
        // 2025 建设工程经济: 6 questions
        ZYDatiActivity dati = startYearPaper("建设工程经济");
        choose(dati, "B");
        // pause: the rest dialog with the counts, then resume
        dati.findViewById(R.id.dati_time_textview).performClick();
        TestSupport.settle();
        android.app.Dialog rest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("休息一下", text(rest.getWindow().getDecorView(), R.id.views_dialog_title));
        assertEquals("共6道题，还剩5道未做", text(rest.getWindow().getDecorView(), R.id.views_dialog_message));
        String paused = text(dati, R.id.dati_time_textview);
        // Three idle seconds leave the paused time unchanged. After 继续做题, the same wait changes
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(paused, text(dati, R.id.dati_time_textview));
        tapDialog("继续做题");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(paused.equals(text(dati, R.id.dati_time_textview)));

        // collect the question shown (the second), then uncollect it
        menu(dati).findViewById(R.id.rlCollect).performClick();
        TestSupport.waitFor(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.collectedAndReported("13800000001").contains("1803"));
        TestSupport.waitFor(() -> !"0".equals(ExamDatabaseHelper.getQuestionsByPaper(dati, 4002, 0, 0).get(1).shoucangId));
        View menu = menu(dati);
        // The item now shows as selected. A second tap undoes both records, setting shoucangId
        // back to "0".
        assertTrue(menu.findViewById(R.id.rlCollect).isSelected());
        menu.findViewById(R.id.rlCollect).performClick();
        TestSupport.waitFor(() -> "取消收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.collectedAndReported("13800000001").contains("1803"));
        assertEquals("0", ExamDatabaseHelper.getQuestionsByPaper(dati, 4002, 0, 0).get(1).shoucangId);

        // report an error in it
        page(dati).findViewById(R.id.choice_subject_jiucuo).performClick();
        TestSupport.waitFor(() -> "提交成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // An error report is recorded as "E" followed by the question id.
        assertTrue(backend.collectedAndReported("13800000001").contains("E1803"));
        TestSupport.settle();

        // share it (the share stand-in answers cancelled)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dati.findViewById(R.id.dati_share_view).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        TestSupport.settle();
        // The shared link ends with the question id as Sid. The share then reports a cancel, which
        // shows as a toast.
        assertTrue(com.umeng.socialize.ShareAction.lastSharedUrl().endsWith("?Sid=1803"));
        assertEquals("分享取消", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // night mode and the big font, kept for the next paper
        menu = menu(dati);
        tapTab(menu.findViewById(R.id.tabLayout), "夜间");
        menu.findViewById(R.id.tvBig).performClick();
        int night = dati.getResources().getColor(R.color.color_bg_night);
        // The night background is read from the layout's ColorDrawable.
        assertEquals(night, ((android.graphics.drawable.ColorDrawable) dati.findViewById(R.id.dati_layout).getBackground()).getColor());
        // A new screen opened from a copy of the same intent still uses night mode. fontSize reads
        // 3, where 2 is the default passed to SpUtils.get.
        ZYDatiActivity next = open(ZYDatiActivity.class, new Intent(dati.getIntent()));
        assertEquals(night, ((android.graphics.drawable.ColorDrawable) next.findViewById(R.id.dati_layout).getBackground()).getColor());
        assertEquals(3, SpUtils.get(next, "fontSize", 2));
    }

    @Test
    public void reportButtonsOpenAnalysisRedoAndShare() {
        // 2025 建设工程经济 (1801 B, 1803 B, ...): the first answered wrong, the second right, then handed in
        ZYDatiActivity dati = startYearPaper("建设工程经济");
        choose(dati, "A");
        choose(dati, "B");
        dati.findViewById(R.id.dati_datika_view).performClick();
        Intent cardIntent = shadowOf(dati).getNextStartedActivity();
        ZYDatikaActivity card = open(ZYDatikaActivity.class, cardIntent);
        card.findViewById(R.id.datika_commit_answer_btn).performClick();
        // Committing from the card asks for confirmation in a dialog; 交卷 confirms it.
        tapDialog("交卷");
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        TestSupport.waitFor(() -> backend.attempt("13800000001", 4002) != null);

        // wrong-question analysis: the right answer and the explanation
        report.findViewById(R.id.report_error_subject_jiexi).performClick();
        ZYDatiActivity analysis = open(ZYDatiActivity.class, shadowOf(report).getNextStartedActivity());
        // The wrong-question analysis has 1 page: the one wrong answer. The 4 unanswered questions
        // are not included.
        assertEquals(1, ((ViewPager) analysis.findViewById(R.id.dati_viewpage)).getAdapter().getCount());
        View page = page(analysis);
        // The page shows the right answer, the user's answer and a non-empty explanation list.
        assertEquals("正确答案：B    你的答案：A", text(page, R.id.choice_subject_answer_text));
        assertTrue(page.findViewById(R.id.choice_subject_explain_layout).isShown());
        RecyclerView explain = page.findViewById(R.id.choice_subject_explain_recyclerview);
        layOut(explain);
        assertTrue(explain.getChildCount() > 0);
        // all analysis
        report.findViewById(R.id.report_all_subject_jiexi).performClick();
        analysis = open(ZYDatiActivity.class, shadowOf(report).getNextStartedActivity());
        // The full analysis has all 6 pages, starting on the first question, the one answered A.
        assertEquals(6, ((ViewPager) analysis.findViewById(R.id.dati_viewpage)).getAdapter().getCount());
        assertEquals("正确答案：B    你的答案：A", text(page(analysis), R.id.choice_subject_answer_text));

        // share: the report's link with its record
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report.findViewById(R.id.top_share_view).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_qq).performClick();
        TestSupport.settle();
        String rid = backend.attempt("13800000001", 4002).get("RId");
        // The report link is built from backend.url(), the attempt's RId and PaperType=2.
        assertEquals(backend.url() + "m/tiku/baogao.html?Rid=" + rid + "&PaperType=2", com.umeng.socialize.ShareAction.lastSharedUrl());

        // redo: answering again from an empty paper
        report.findViewById(R.id.report_redo).performClick();
        ZYDatiActivity redo = open(ZYDatiActivity.class, shadowOf(report).getNextStartedActivity());
        // Redo from the report starts an empty paper: "1/6", with all 6 unanswered.
        assertEquals("1/6", text(redo, R.id.dati_progress_textview));
        assertEquals(6, com.zalronix.zybuilder.paper.PaperQuestionCache.getInstance().getUnansweredCount());
    }

    @Test
    public void smartPaperBuiltForASubjectAndAnswered() {
        logIn();
        MainActivity main = launch();
        main.findViewById(R.id.tvHomeZhiNeng).performClick();
        ZYIntelligentActivity builder = open(ZYIntelligentActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView subjects = builder.findViewById(R.id.intelligent_recyclerview);
        // Nine subjects are listed. Tapping the first builds a paper asynchronously, so the test
        // waits for the started intent.
        TestSupport.waitFor(() -> subjects.getAdapter().getItemCount() == 9);
        layOut(subjects);
        subjects.getChildAt(0).performClick();
        TestSupport.waitFor(() -> shadowOf(builder).peekNextStartedActivity() != null);

        // the user's wrong questions of 建设工程经济 first: six of them
        ZYPaperDetailActivity detail = open(ZYPaperDetailActivity.class, shadowOf(builder).getNextStartedActivity());
        // The built paper has 6 questions and a 12-minute limit.
        assertTrue(TestSupport.visibleTexts(detail).containsAll(List.of("建设工程经济", "试卷类型：智能组卷", "总题数量：6道", "考试时间：12分钟")));
        detail.findViewById(R.id.paper_start_button).performClick();
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(detail).getNextStartedActivity());
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        assertEquals(6, pager.getAdapter().getCount());
        choose(dati, "D");
        choose(dati, "B");
        // D and B move on, then ABE is the multiple choice at index 2. The page is then set to 3
        // by hand, followed by A, A and the multiple choice ABC.
        choose(dati, "A", "B", "E");
        pager.setCurrentItem(3);
        choose(dati, "A");
        choose(dati, "A");
        choose(dati, "A", "B", "C");
        dati.findViewById(R.id.dati_datika_view).performClick();
        Intent cardIntent = shadowOf(dati).getNextStartedActivity();
        ZYDatikaActivity card = open(ZYDatikaActivity.class, cardIntent);
        card.findViewById(R.id.datika_commit_answer_btn).performClick();
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        TestSupport.waitFor(() -> backend.attempt("13800000001", 9001) != null);
        // scored on the stand-in (1807 wrong): 1 + 1 + 2 + 1 + 2
        assertEquals("1802:D,1803:B,1804:ABE,1806:A,1807:A,1808:ABC", backend.attempt("13800000001", 9001).get("Answers"));
        assertEquals("7", backend.attempt("13800000001", 9001).get("DeFen"));
        // The report shows the score as "7.0" once it has loaded.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(report).contains("7.0"));
        assertTrue(TestSupport.visibleTexts(report).contains("智能组卷"));
    }

}

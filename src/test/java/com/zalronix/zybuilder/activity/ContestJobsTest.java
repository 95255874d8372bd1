/*
 * Runs the mock contest screens under Robolectric: the contest list, answering a contest paper,
 * the past mock tests and the rankings. setUp logs in seed user 13800000001 by writing LoginPrefs
 * and UserSettings directly and clears PaperCacheManager, and tearDown calls
 * RecordsJobsTest.leaveAll. open, row, text, tap and page come from RecordsJobsTest. Each test
 * starts from a home-screen button and follows the started intents from screen to screen. It
 * checks row labels, intent extras, toasts and dialogs against the attempts the Backend records,
 * using star, choose and label as local helpers.
 */
package com.zalronix.zybuilder.activity;

import static com.zalronix.zybuilder.activity.RecordsJobsTest.open;
import static com.zalronix.zybuilder.activity.RecordsJobsTest.row;
import static com.zalronix.zybuilder.activity.RecordsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.paper.PaperCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;
import backend.User;

/** Mock contests (模考大赛): the contest list, the past mock tests and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest {

    /**
     * Replaced in setUp for each test; the contest, attempt and ranking data the screens show come
     * from its seeded users.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        User user = backend.user("13800000001");
        // Writes the same login values AccountJobsTest.session does, apart from the Mobile and
        // agreement entries.
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
        // a fresh app process holds no paper in memory (earlier tests may have left one)
        PaperCacheManager.clear();
    }

    @After
    public void tearDown() {
        RecordsJobsTest.leaveAll();
    }

    static View star(RecyclerView list, int position) {
        // The row's action button, whose label tells the contest's state, such as 立即报名, 进入考试 or
        // 已报名.
        return row(list, position).itemView.findViewById(R.id.item_Subject_star);
    }

    /** Taps the option with this label on the answering screen's visible page. */
    static void choose(ZYDatiActivity dati, String label) {
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        // Each page is tagged "SubjectPagerAdapter" plus its index, so item 3 is found under
        // "SubjectPagerAdapter3".
        View page = pager.findViewWithTag("SubjectPagerAdapter" + pager.getCurrentItem());
        RecyclerView options = page.findViewById(R.id.choice_subject_choice_recyclerview);
        // The loop does not stop at a match, so every option with this label is tapped;
        // multi-letter answers need one call per letter.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View option = row(options, i).itemView;
            if (label.equals(text(option, R.id.item_choice_textview))) {
                option.performClick();
            }
        }
        TestSupport.settle();
    }

    static String label(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void contestsByStateRegisterEnterAndReport() {
        ZYDryCompetitionActivity screen = open(ZYDryCompetitionActivity.class, RecordsJobsTest.tapOnHome(R.id.tvHomeMode));
        RecyclerView list = screen.findViewById(R.id.activity_dry_recyclerview);
        // level 1, latest first: next year's (not begun), the year-round one (open), three ended
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("立即报名", label(star(list, 0)));
        assertEquals("立即报名", label(star(list, 1)));
        // Row 2 is one of the ended contests, so its button only shows the ended toast and starts
        // nothing.
        star(list, 2).performClick();
        assertEquals("比赛已经结束", ShadowToast.getTextOfLatestToast());
        // registering: the stand-in's list comes back with the new states
        star(list, 1).performClick();
        TestSupport.waitFor(() -> "进入考试".equals(label(star(list, 1))));
        star(list, 0).performClick();
        TestSupport.waitFor(() -> "已报名".equals(label(star(list, 0))));

        // entering: the paper in contest mode (its countdown), handed in from the card, to the report
        star(list, 1).performClick();
        ZYPaperDetailActivity detail = open(ZYPaperDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(detail).contains("试卷类型：模考大赛"));
        detail.findViewById(R.id.paper_start_button).performClick();
        ZYDatiActivity dati = open(ZYDatiActivity.class, shadowOf(detail).getNextStartedActivity());
        // In contest mode the answering screen starts its countdown at 30:00.
        assertEquals("30:00", text(dati.getWindow().getDecorView(), R.id.dati_time_textview));
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        // One entry per page for the eight pages, in order; "AB" taps A and then B on the fourth
        // page.
        String[] answers = {"B", "C", "A", "AB", "A", "B", "B", "A"};
        for (int i = 0; i < answers.length; i++) {
            pager.setCurrentItem(i);
            for (char option : answers[i].toCharArray()) {
                choose(dati, String.valueOf(option));
            }
        }
        dati.findViewById(R.id.dati_datika_view).performClick();
        Intent cardIntent = shadowOf(dati).getNextStartedActivity();
        ZYDatikaActivity card = open(ZYDatikaActivity.class, cardIntent);
        card.findViewById(R.id.datika_commit_answer_btn).performClick();
        // Results are not passed between separately built activities, so the card's result code
        // and intent are handed to the answering screen by hand.
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        // The hand-in is saved asynchronously, so the test waits for the attempt on paper 105
        // before reading its score.
        TestSupport.waitFor(() -> backend.attempt("13800000001", 105) != null);
        assertEquals("87.5", backend.attempt("13800000001", 105).get("DeFen"));
        TestSupport.waitFor(() -> TestSupport.visibleTexts(report).contains("87.5分"));

        // back on the list: the report and the retake
        RecordsJobsTest.returnTo(screen);
        // Once an attempt exists the row shows llComplete, which holds the report and retake
        // buttons.
        assertEquals(View.VISIBLE, row(list, 1).itemView.findViewById(R.id.llComplete).getVisibility());
        row(list, 1).itemView.findViewById(R.id.tvSee).performClick();
        Intent seeReport = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYSubjectReportActivity.class.getName(), seeReport.getComponent().getClassName());
        // The report opened from the list is keyed by the RId of the saved attempt.
        assertEquals(backend.attempt("13800000001", 105).get("RId"), seeReport.getStringExtra("key_rid"));
        row(list, 1).itemView.findViewById(R.id.tvAgain).performClick();
        Intent retake = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYPaperDetailActivity.class.getName(), retake.getComponent().getClassName());
        // getIntExtra falls back to 0, so a retake intent without key_mode fails this check.
        assertEquals(4, retake.getIntExtra("key_mode", 0));
    }

    @Test
    public void pastMockTestsBannerJoinedAndNotJoined() {
        ZYDryCompetitionActivity contests = open(ZYDryCompetitionActivity.class, RecordsJobsTest.tapOnHome(R.id.tvHomeMode));
        RecordsJobsTest.tap(contests, R.id.tvBeforeMode);
        BeforeModeTestActivity screen = open(BeforeModeTestActivity.class, shadowOf(contests).getNextStartedActivity());
        // the banner of its column; a slide opens its page
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The pager is measured and laid out by hand at 1080 by 400 so it has page children before
        // the first one is clicked.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("赛前模测：检验备考成果", web.getStringExtra("title"));

        // 已参与: the two ended contests handed in; 未参与: the one missed
        ViewPager tabs = screen.findViewById(R.id.vpBeforeMode);
        RecyclerView joined = RecordsJobsTest.page(tabs, 0).findViewById(R.id.rvModeTest);
        RecyclerView notJoined = RecordsJobsTest.page(tabs, 1).findViewById(R.id.rvModeTestNo);
        assertEquals(2, joined.getAdapter().getItemCount());
        assertEquals(1, notJoined.getAdapter().getItemCount());
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList("2026年一级建造师第三次模考大赛·建设工程法规及相关知识", "90.0分")));
        row(joined, 0).itemView.findViewById(R.id.tvBeforeModeSee).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYSubjectReportActivity.class.getName(), report.getComponent().getClassName());
        // 5005 is the RId of the first joined row's seeded attempt.
        assertEquals("5005", report.getStringExtra("key_rid"));
        // the make-up exam asks first, then opens the paper
        row(notJoined, 0).itemView.findViewById(R.id.tvGoBuKao).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认开始补考？", text(dialog.getWindow().getDecorView(), R.id.views_dialog_title));
        // The right button of the confirm dialog is what starts the paper.
        dialog.findViewById(R.id.views_dialog_right).performClick();
        ZYPaperDetailActivity paper = open(ZYPaperDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(paper).containsAll(Arrays.asList("2026年一级建造师第二次模考大赛·建设工程项目管理", "试卷类型：模考大赛")));
    }

    @Test
    public void rankingsMineAndSiteAndTheRankCardShared() {
        // 考证老王 handed in all three level-1 contests on time
        User user = backend.user("13800000002");
        // Switches the session to 13800000002 before the rankings screen is opened.
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
        ZYDryCompetitionActivity contests = open(ZYDryCompetitionActivity.class, RecordsJobsTest.tapOnHome(R.id.tvHomeMode));
        RecordsJobsTest.tap(contests, R.id.tvModeRank);
        ModeRankActivity screen = open(ModeRankActivity.class, shadowOf(contests).getNextStartedActivity());
        ViewPager tabs = screen.findViewById(R.id.vpMode);
        // 我的排名: the stand-in ranks the on-time hand-ins: first in each of the three
        RecyclerView myRanks = RecordsJobsTest.page(tabs, 0).findViewById(R.id.rvMyRank);
        assertEquals(3, myRanks.getAdapter().getItemCount());
        // The third row, like each row here, shows place 1.
        assertEquals("1", text(row(myRanks, 2).itemView, R.id.tvMyRank));
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList(
                "参加模考3次", "累计用时7.5小时", "最好成绩100分", "击败了100%的考生")));
        // 全站排名: by accuracy over the ranked contests (26 of 34, 5 of 8)
        View all = RecordsJobsTest.page(tabs, 1);
        // 26 of 34 is 76.47%, shown as 76%, and 5 of 8 is 62.5%, shown as 63%, so the shown rates
        // are rounded to whole percent with halves going up.
        assertEquals("第一名76%", text(all, R.id.tvRank1));
        assertEquals("第二名63%", text(all, R.id.tvRank2));
        // only two ranked: the third podium slot shows no placeholder place
        assertFalse(all.findViewById(R.id.llRank3).isShown());

        // the rank card of the latest contest, shared as an image
        RecordsJobsTest.tap(screen, R.id.tvShare);
        TestSupport.settle();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("排名：NO.1", text(card, R.id.tvRank));
        assertEquals("本次模考击败了100%的考生", text(card, R.id.tvBeat));
        assertEquals("69%", text(card, R.id.tvZhengQueLv));
        // The write permission is granted before sharing, as the card is saved as an image first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tvShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        TestSupport.settle();
        // the card was drawn into the image handed to the share stand-in (none: "请重试"), which answers cancelled
        assertFalse(ShadowToast.showedToast("请重试"));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}

package com.zalronix.zybuilder.activity;

import static com.zalronix.zybuilder.activity.RecordsJobsTest.open;
import static com.zalronix.zybuilder.activity.RecordsJobsTest.row;
import static com.zalronix.zybuilder.activity.RecordsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.User;

/** Mock contests (模考大赛): the contest list, the past mock tests and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        User user = backend.user("13800000001");
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
    }

    @After
    public void tearDown() {
        RecordsJobsTest.leaveAll();
    }

    static View star(RecyclerView list, int position) {
        return row(list, position).itemView.findViewById(R.id.item_Subject_star);
    }

    /** Taps the option with this label on the answering screen's visible page. */
    static void choose(ZYDatiActivity dati, String label) {
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
        View page = pager.findViewWithTag("SubjectPagerAdapter" + pager.getCurrentItem());
        RecyclerView options = page.findViewById(R.id.choice_subject_choice_recyclerview);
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
        assertEquals("30:00", text(dati.getWindow().getDecorView(), R.id.dati_time_textview));
        ViewPager pager = dati.findViewById(R.id.dati_viewpage);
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
        shadowOf(dati).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ZYSubjectReportActivity report = open(ZYSubjectReportActivity.class, shadowOf(dati).getNextStartedActivity());
        TestSupport.waitFor(() -> backend.attempt("13800000001", 105) != null);
        assertEquals("87.5", backend.attempt("13800000001", 105).get("DeFen"));
        TestSupport.waitFor(() -> TestSupport.visibleTexts(report).contains("87.5分"));

        // back on the list: the report and the retake
        RecordsJobsTest.returnTo(screen);
        assertEquals(View.VISIBLE, row(list, 1).itemView.findViewById(R.id.llComplete).getVisibility());
        row(list, 1).itemView.findViewById(R.id.tvSee).performClick();
        Intent seeReport = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYSubjectReportActivity.class.getName(), seeReport.getComponent().getClassName());
        assertEquals(backend.attempt("13800000001", 105).get("RId"), seeReport.getStringExtra("key_rid"));
        row(list, 1).itemView.findViewById(R.id.tvAgain).performClick();
        Intent retake = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYPaperDetailActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals(4, retake.getIntExtra("key_mode", 0));
    }

    @Test
    public void pastMockTestsBannerJoinedAndNotJoined() {
        ZYDryCompetitionActivity contests = open(ZYDryCompetitionActivity.class, RecordsJobsTest.tapOnHome(R.id.tvHomeMode));
        RecordsJobsTest.tap(contests, R.id.tvBeforeMode);
        BeforeModeTestActivity screen = open(BeforeModeTestActivity.class, shadowOf(contests).getNextStartedActivity());
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
        System.out.println(banner.getAdapter().getCount() + " " + TestSupport.visibleTexts(screen));
        ViewPager tabs = screen.findViewById(R.id.vpBeforeMode);
        RecyclerView joined = RecordsJobsTest.page(tabs, 0).findViewById(R.id.rvModeTest);
        RecyclerView notJoined = RecordsJobsTest.page(tabs, 1).findViewById(R.id.rvModeTestNo);
        System.out.println(joined.getAdapter().getItemCount() + " " + notJoined.getAdapter().getItemCount());
        row(joined, 0).itemView.findViewById(R.id.tvBeforeModeSee).performClick();
        System.out.println(shadowOf(screen).getNextStartedActivity().getExtras());
        row(notJoined, 0).itemView.findViewById(R.id.tvGoBuKao).performClick();
        TestSupport.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(text(dialog.getWindow().getDecorView(), R.id.views_dialog_title) + text(dialog.getWindow().getDecorView(), R.id.views_dialog_right));
        dialog.findViewById(R.id.views_dialog_right).performClick();
        System.out.println(shadowOf(screen).getNextStartedActivity().getExtras());
    }
}

/*
 * Robolectric tests drive the video screens against the backend from TestSupport.backend():
 * chapter trees and catalogues lead to player activities, and the address each player's VideoView
 * was given is read back. Network state is faked so that a test takes either the Wi-Fi path or the
 * mobile path, and on the mobile path the prompt's confirm button is tapped to let playback start.
 * Tests that call login store a session first, pointing both the play host and the download host
 * at the backend, so the addresses media builds match what players receive. Static helpers find
 * views by type or by text and lay out RecyclerViews so their rows exist. tearDown drains the main
 * looper after every test.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.SpUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.User;

/** Video lessons, live rooms and replays (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * A fresh backend per test, set in setUp; its url also yields host.
     */
    private Backend backend;
    private String host;

    /** Lets ButterKnife's posted "clicks on again" run, so no later test starts with clicks off. */
    @After
    public void tearDown() {
        // idle runs only the tasks already due on the main looper; it does not advance the clock.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        host = backend.url().replaceAll("^http://|/$", "");
    }

    /** The session and media hosts as ZYLoginActivity stores them from the login reply. */
    private User login(String mobile) {
        // The user record is looked up by mobile number, and its group id, auth key and table id
        // fill the prefs below.
        User user = backend.user(mobile);
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserTableId);
        // Play and download both use the backend host over plain http, so a player address equals
        // media(path) only while these four settings agree.
        UserSettings.setSiteType(host);
        UserSettings.setBofangProtocol("http");
        UserSettings.setSiteDownType(host);
        UserSettings.setDownProtocol("http");
        return user;
    }

    /**
     * With on, the active network is Wi-Fi. With off, the active network is mobile and the Wi-Fi
     * slot is recorded as disconnected. Code that checks either the active type or the Wi-Fi
     * NetworkInfo therefore sees mobile, yet stays connected, which is not the same as offline.
     */
    static void wifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        // The Wi-Fi slot is set separately from the active network because a lookup by TYPE_WIFI
        // does not go through getActiveNetworkInfo.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, on ? info
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Clears only the active network; the per-type entries set by wifi are left in place.
     */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The address the player's VideoView was given, or null. */
    static String playing(ZPlayer player) {
        // The first VideoView found in depth-first order; null when the player holds none.
        VideoView video = find(player, VideoView.class);
        return video == null ? null : shadowOf(video).getVideoURIString();
    }

    /**
     * A depth-first, pre-order search: the view itself if it matches, otherwise the first match
     * among descendants in child order, or null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of a list, laid out first (a list in a short pager page may have no room on screen). */
    static View row(RecyclerView list, int position) {
        // Exact 480x1600 specs force a layout, so the RecyclerView binds holders for every row
        // that fits. A position beyond those rows has no holder, and the .itemView below then
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String media(String path) {
        return "http://" + host + "/" + path;
    }

    @Test
    public void watchesABoughtLessonSwitchesAndOpensARelatedPaper() {
        User user = login("13800000001");
        wifi(true);
        Intent toPackage = new Intent(RuntimeEnvironment.getApplication(), AlreadyBugActivity.class)
                .putExtra("key_package_id", "101").putExtra("key_paper_name", "精讲班工程经济");
        AlreadyBugActivity chapters = Robolectric.buildActivity(AlreadyBugActivity.class, toPackage).setup().get();
        ExpandableListView tree = chapters.findViewById(R.id.exlListView);
        TestSupport.waitFor(() -> tree.getExpandableListAdapter().getGroupCount() > 0);
        tree.expandGroup(0);
        TestSupport.settle();
        // In the expanded tree, flat position 1 is the first child of group 0, because position 0
        // is the group header itself.
        tree.performItemClick(tree.getChildAt(1), 1, tree.getItemIdAtPosition(1));
        // Robolectric only records the started intent, so the test pops it here and builds
        // ZYPlayActivity from it by hand.
        Intent toPlay = shadowOf(chapters).getNextStartedActivity();
        assertEquals(ZYPlayActivity.class.getName(), toPlay.getComponent().getClassName());

        ZYPlayActivity play = Robolectric.buildActivity(ZYPlayActivity.class, toPlay).setup().get();
        RecyclerView lessons = play.findViewById(R.id.plat_recyclerview);
        TestSupport.waitFor(() -> lessons.getAdapter().getItemCount() > 1);
        // On Wi-Fi the first lesson plays at once, at the plain lesson address without a
        // "/low.m3u8" suffix.
        assertEquals(media("video/1001"), playing(play.viewSuperPlayer));

        // another lesson from the catalogue tab; 30 s of watching saves its play record
        RecyclerView catalogue = play.findViewById(R.id.rvView);
        // The catalogue tab is asserted to hold exactly two lessons, so row 1 is the second
        // lesson.
        assertEquals(2, catalogue.getAdapter().getItemCount());
        row(catalogue, 1).performClick();
        assertEquals(media("video/1002"), playing(play.viewSuperPlayer));
        // Advances the main looper clock by 30 seconds, running every delayed task due in that
        // span. The play record reaches the backend asynchronously, which is why the next line
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestSupport.waitFor(() -> backend.playedLessons(user.UserTableId).contains(1002));

        // the related papers of the lesson, one opened for practice
        ((ViewPager) play.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the view pager holds the related papers of the lesson now playing.
        RecyclerView papers = play.findViewById(R.id.rvSubject);
        TestSupport.waitFor(() -> papers.getAdapter().getItemCount() == 2);
        row(papers, 1).performClick();
        Intent practice = shadowOf(play).getNextStartedActivity();
        assertEquals(ZYDatiActivity.class.getName(), practice.getComponent().getClassName());
        // Row 1 is the second paper, so the practice screen receives that paper's id as an int
        // extra; 0 would mean the extra is missing.
        assertEquals(4002, practice.getIntExtra("key_paper_id", 0));
    }

    @Test
    public void freeTrialLessonsPlayAndShare() {
        login("13800000001");
        wifi(true);
        // an ended free live in the catalogue opens the trials with this one extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYFreeAuditionsActivity.class)
                .putExtra("key_free_name", "经济基础");
        ZYFreeAuditionsActivity trials = Robolectric.buildActivity(ZYFreeAuditionsActivity.class, intent).setup().get();
        RecyclerView lessons = trials.findViewById(R.id.free_recycle);
        // Waits for the list and the player together, because the first lesson starts only after
        // the list has loaded.
        TestSupport.waitFor(() -> lessons.getAdapter().getItemCount() > 1 && playing(trials.viewSuperPlayer) != null);
        // Trial lessons play the "/low.m3u8" form of the lesson address, even on Wi-Fi.
        assertEquals(media("video/1001/low.m3u8"), playing(trials.viewSuperPlayer));
        row(lessons, 1).performClick();
        assertEquals(media("video/1002/low.m3u8"), playing(trials.viewSuperPlayer));

        // The storage permission is granted before the share tap, and the share dialog is then
        // expected to be the latest dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        trials.findViewById(R.id.activity_free_audition_fx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        TestSupport.settle();
        // The asserted toast is the result the share flow reports when no share completes.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    /** A lesson's saved position is found on a row tap and kept through the mobile prompt. */
    @Test
    public void resumesATrialLessonAfterTheMobilePrompt() {
        User user = login("13800000001");
        // A mobile network is active, so the screen asks before playing instead of starting the
        // first lesson.
        wifi(false);
        // The key is string concatenation, the user's table id followed by "1002", not an
        // addition. The value 5000 is the saved position to be resumed.
        SpUtils.put(RuntimeEnvironment.getApplication(), user.UserTableId + "1002", 5000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYFreeAuditionsActivity.class)
                .putExtra("key_free_name", "经济基础");
        ZYFreeAuditionsActivity trials = Robolectric.buildActivity(ZYFreeAuditionsActivity.class, intent).setup().get();
        RecyclerView lessons = trials.findViewById(R.id.free_recycle);
        TestSupport.waitFor(() -> lessons.getAdapter().getItemCount() > 1);
        // Confirming the mobile prompt on the latest popup lets the first lesson play.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.go_login).performClick();
        assertEquals(media("video/1001/low.m3u8"), playing(trials.viewSuperPlayer));

        row(lessons, 1).performClick();
        // A tap on a lesson with a saved position shows the resume toast first, then raises the
        // mobile prompt again.
        assertEquals("继续上一次播放", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.go_login).performClick();
        assertEquals(media("video/1002/low.m3u8"), playing(trials.viewSuperPlayer));
        // The saved 5000 is still stored after the prompt, so confirming it neither clears nor
        // overwrites the position.
        assertEquals(5000, SpUtils.get(trials, user.UserTableId + "1002", 0));
    }

    @Test
    public void replaysListBySubjectAndPlayAfterTheMobilePrompt() {
        login("13800000001");
        wifi(false);
        Intent toReplays = new Intent(RuntimeEnvironment.getApplication(), ZYLivePlaybackActivity.class)
                .putExtra("key_directory_id", "3");
        ZYLivePlaybackActivity replays = Robolectric.buildActivity(ZYLivePlaybackActivity.class, toReplays).setup().get();
        ExpandableListView tree = replays.findViewById(R.id.live_exListview);
        TestSupport.waitFor(() -> tree.getExpandableListAdapter().getGroupCount() > 0);
        tree.expandGroup(0);
        TestSupport.settle();
        tree.performItemClick(tree.getChildAt(1), 1, tree.getItemIdAtPosition(1));
        Intent toPlay = shadowOf(replays).getNextStartedActivity();
        assertEquals(ZYPlayBackActivity.class.getName(), toPlay.getComponent().getClassName());

        ZYPlayBackActivity play = Robolectric.buildActivity(ZYPlayBackActivity.class, toPlay).setup().get();
        RecyclerView lessons = play.findViewById(R.id.plat_recyclerview);
        TestSupport.waitFor(() -> lessons.getAdapter().getItemCount() > 1);
        // the download rows keep the subject and directory the replays were opened from
        TestSupport.waitFor(() -> ExamDatabaseHelper.getVideoRecord(RuntimeEnvironment.getApplication(), 3002) != null);
        CourseDownload row = ExamDatabaseHelper.getVideoRecord(RuntimeEnvironment.getApplication(), 3002);
        // examId is the subjectID extra parsed from the replay list's intent, so a non-numeric
        // extra would make this assertion throw.
        assertEquals(Integer.parseInt(toPlay.getStringExtra("subjectID")), row.examId);
        assertEquals(3, row.classId);
        // On a mobile network nothing plays on opening, and a row tap alone still plays nothing
        // until the prompt is confirmed.
        assertNull(playing(play.viewSuperPlayer));
        row(lessons, 1).performClick();
        assertNull(playing(play.viewSuperPlayer));
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.go_login).performClick();
        assertEquals(media("video/3002/low.m3u8"), playing(play.viewSuperPlayer));

        // an ended bought live opens the replays with no extras: every replay the user may see
        ZYPlayBackActivity all = Robolectric.buildActivity(ZYPlayBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZYPlayBackActivity.class)).setup().get();
        RecyclerView allLessons = all.findViewById(R.id.plat_recyclerview);
        // With no extras, the screen lists every replay the user may see, which the backend sets
        // at three.
        TestSupport.waitFor(() -> allLessons.getAdapter().getItemCount() == 3);
    }

    /** From the app's start: the course tab's level-1 page lists the lives. */
    @Test
    public void joinsARunningLiveChatsLeavesAndReservesOneNotStarted() {
        User user = login("13800000001");
        // No wifi call here, so the connectivity state is whatever the previous setup left.
        MainActivity main = TestSupport.launchMain().get();
        main.findViewById(R.id.home_kecheng).performClick();
        // The first RecyclerView inside the course pager is the level-1 page's live list.
        RecyclerView lives = find(main.findViewById(R.id.vpCourse), RecyclerView.class);
        // The adapter is null until the fragment sets it, hence the null check before the count.
        TestSupport.waitFor(() -> lives.getAdapter() != null && lives.getAdapter().getItemCount() == 3);

        // The row is found by its title text, not by its position, because rowWithText scans every
        // row.
        rowWithText(lives, "工程经济公开课：资金时间价值速记").performClick();
        Intent toRoom = shadowOf(main).getNextStartedActivity();
        // The room number reaches the live room through the "Num" extra.
        assertEquals("88880501", toRoom.getStringExtra("Num"));
        ZYSeeding2Activity room = Robolectric.buildActivity(ZYSeeding2Activity.class, toRoom).setup().get();
        TestSupport.settle();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // The online count shows 1 after joining.
        assertEquals("1", ((TextView) room.findViewById(R.id.seed_number)).getText().toString());
        assertNotNull(room.findViewById(R.id.gs_video_view));
        assertNotNull(room.findViewById(R.id.gs_doc_view));

        // an empty message is refused; a message is sent and comes back from the room
        room.findViewById(R.id.emotion_send).performClick();
        // A send with an empty input is refused with a toast, and no message is added.
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) room.findViewById(R.id.emotion_input)).setText("老师好");
        room.findViewById(R.id.emotion_send).performClick();
        TestSupport.settle();
        ListView chat = room.findViewById(R.id.list_view_chat);
        assertTrue(chat.getAdapter().getCount() > 0);
        // getView with a null convertView builds a fresh view for the last chat line, so its text
        // can be read without the list being laid out.
        View line = chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
        assertEquals("我：老师好", ((TextView) line.findViewById(R.id.tv_chat)).getText().toString());

        room.findViewById(R.id.btn_back).performClick();
        TestSupport.settle();
        // Leaving asks for confirmation through a DialogFragment tagged "ConfirmDialog"; its left
        // button confirms the exit and finishes the room.
        Dialog exit = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog();
        exit.findViewById(R.id.views_dialog_left).performClick();
        assertTrue(room.isFinishing());

        // a live that has not started is reserved instead
        rowWithText(lives, "项目管理公开课：双代号网络计划").performClick();
        // Reserving goes through the backend, so the toast is polled rather than read at once.
        TestSupport.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.reserved(user.UserTableId, "502"));
        // The room intent was already popped earlier, so null here means the reservation tap
        // started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Lays out the whole list again for each position, then returns the first row whose view tree
     * holds exactly this text. It throws AssertionError with the text as message when no row
     * matches, and NullPointerException when a position does not fit the layout.
     */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Collects in pre-order the text of every TextView in the tree, including subclasses such as
     * buttons and edit fields.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** No screen opens VideoPlayActivity: it is opened with the Intent its extras imply. */
    @Test
    public void playsOneAddressAfterTheMobileNetworkPrompt() {
        // A mobile network makes the screen show its continue/stop dialog before playing.
        wifi(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("key_title", "第1讲 资金时间价值").putExtra("key_video_url", media("video/1001"));
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Nothing plays while the dialog is open.
        assertNull(playing(activity.player));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.views_dialog_right)).performClick();
        // The same dialog object is read again after the tap, and its right button carries the
        // continue text.
        assertEquals("继续播放", ((TextView) prompt.findViewById(R.id.views_dialog_right)).getText().toString());
        // Continuing plays the "/low.m3u8" form of the address given in key_video_url.
        assertEquals(media("video/1001/low.m3u8"), playing(activity.player));
        // The window alpha must be exactly 1, because the delta is 0.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // 停止播放 closes the screen without playing
        VideoPlayActivity stopped = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.views_dialog_left)).performClick();
        // The left button finishes the screen, and the player never receives an address.
        assertTrue(stopped.isFinishing());
        assertNull(playing(stopped.player));
    }
}

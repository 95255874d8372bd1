/*
 * Exercises offline lesson downloads under Robolectric. setUp logs the test user in, points both
 * site settings at the backend's host, empties ZYDownloadService's static task list, and binds a
 * service instance created in this process so the screens reach it. Tests open ZYPlayActivity for
 * package 101, tap download buttons in its catalogue, and follow each lesson's downloadStatus in
 * ExamDatabaseHelper's records. In these assertions that status is 2 after a Wi-Fi-only stop, 4
 * when finished and 0 after deletion. ZYCacheActivity's completed and downloading pages are then
 * used to resume, play offline and delete. Network state is switched through VideoJobsTest's
 * helpers.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.fragment.ZYCompletedFragment;
import com.zalronix.zybuilder.fragment.ZYDownloadsFragment;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.service.ZYDownloadService;
import com.zalronix.zybuilder.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.User;

/** Downloading lessons for offline viewing and managing the downloads (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    private Backend backend;
    private Application app;

    /** Lets ButterKnife's posted "clicks on again" run, so no later test starts with clicks off. */
    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // With storage reported as mounted, getExternalFilesDir gives the directory the lesson
        // files are checked in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // downloadTasks is static and outlives a single test in the same process, so earlier
        // tests' tasks are cleared.
        ZYDownloadService.downloadTasks.clear();
        String host = backend.url().replaceAll("^http://|/$", "");
        User user = backend.user("13800000001");
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserTableId);
        UserSettings.setSiteType(host);
        UserSettings.setSiteDownType(host);
        // the screens bind the download service; here it runs in the test's process
        ZYDownloadService service = Robolectric.buildService(ZYDownloadService.class).create().get();
        // Any bind to ZYDownloadService now returns this instance's binder, so the activities and
        // the test use the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZYDownloadService.class), service.onBind(null));
    }

    /** A bought package's lessons, opened as AlreadyBugActivity opens them. */
    private ZYPlayActivity openLessons() {
        Intent intent = new Intent(app, ZYPlayActivity.class).putExtra("subjectID", "18").putExtra("classTypeId", "1")
                .putExtra("key_package_id", "101").putExtra("subj", "基础精讲");
        ZYPlayActivity play = Robolectric.buildActivity(ZYPlayActivity.class, intent).setup().get();
        // The catalogue caches a record for each lesson when it loads. Lessons 1001 and 1002 must
        // both be cached before status() can read them.
        TestSupport.waitFor(() -> ExamDatabaseHelper.getVideoRecord(app, 1001) != null && ExamDatabaseHelper.getVideoRecord(app, 1002) != null);
        return play;
    }

    private void tapDownload(ZYPlayActivity play, int position) {
        RecyclerView catalogue = play.findViewById(R.id.rvView);
        // Uses VideoJobsTest's row helper to reach the row's download button.
        VideoJobsTest.row(catalogue, position).findViewById(R.id.item_lesson_download).performClick();
        TestSupport.settle();
    }

    private int status(int lessonId) {
        // Throws if the lesson has no cached record, so it is only called after openLessons.
        return ExamDatabaseHelper.getVideoRecord(app, lessonId).downloadStatus;
    }

    private File videoDir(int lessonId) {
        // Each lesson's playlist and segments live in a folder named by its id under the external
        // movies directory.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), String.valueOf(lessonId));
    }

    @Test
    public void downloadsLessonsWithTheirOwnKeysAfterWaitingForWifi() throws Exception {
        VideoJobsTest.wifi(false);
        ZYPlayActivity play = openLessons();
        // the cached rows keep the package and class they were opened from
        assertEquals(101, ExamDatabaseHelper.getVideoRecord(app, 1001).examId);
        assertEquals(1, ExamDatabaseHelper.getVideoRecord(app, 1001).classId);

        // off Wi-Fi the user confirms, then the Wi-Fi-only setting stops the download at once
        tapDownload(play, 0);
        // Off Wi-Fi, the download tap shows a confirmation popup, and go_login is its confirm
        // button.
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.go_login).performClick();
        TestSupport.waitFor(() -> status(1001) == 2);
        // The download stops before any playlist file is written.
        assertFalse(new File(videoDir(1001), "output1.m3u8").exists());

        // on Wi-Fi it starts again and finishes; so does the second lesson
        VideoJobsTest.wifi(true);
        tapDownload(play, 0);
        tapDownload(play, 1);
        TestSupport.waitFor(() -> status(1001) == 4 && status(1002) == 4);
        // The low-quality playlist request carries app=android and a ukey made of the user table
        // id followed by digits.
        assertTrue(backend.lastQuery("/video/1001/low.m3u8").matches("app=android&ukey=" + UserSettings.getUserTableId() + "\\d+"));
        CourseDownload done = ExamDatabaseHelper.getVideoRecord(app, 1001);
        assertEquals(done.totalSize, done.downloadSize);
        String playlist = FileUtils.readText(new File(videoDir(1001), "output.m3u8").getPath());
        // The finished download holds the local playlist and three .ts segments. The playlist
        // points at the lesson's own key file.
        assertEquals(3, videoDir(1001).list((dir, name) -> name.endsWith(".ts")).length);
        File key1 = new File(UserSettings.getInnerStorage(), "1001.key");
        File key2 = new File(UserSettings.getInnerStorage(), "1002.key");
        assertTrue(playlist.contains(key1.getPath()));
        assertFalse(Files.readAllBytes(key1.toPath()).length == 0);
        // Each lesson's key is non-empty and different from the other lesson's key.
        assertFalse(java.util.Arrays.equals(Files.readAllBytes(key1.toPath()), Files.readAllBytes(key2.toPath())));
    }

    private static <T extends Fragment> View pageOf(ZYCacheActivity cache, Class<T> type) {
        for (Fragment fragment : cache.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static void tapRow(ListView list, int position) {
        // Builds a fresh row view and calls performItemClick, which runs the list's item click
        // listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void managesDownloadsAndPlaysOneOffline() {
        VideoJobsTest.wifi(true);
        ZYPlayActivity play = openLessons();
        tapDownload(play, 0);
        TestSupport.waitFor(() -> status(1001) == 4);
        VideoJobsTest.wifi(false);
        tapDownload(play, 1);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.go_login).performClick();
        TestSupport.waitFor(() -> status(1002) == 2);

        ZYCacheActivity cache = Robolectric.buildActivity(ZYCacheActivity.class, new Intent(app, ZYCacheActivity.class)).setup().get();
        TestSupport.settle();
        // At this point only lesson 1001 is finished.
        ListView done = pageOf(cache, ZYCompletedFragment.class).findViewById(R.id.my_listview);
        assertEquals(1, done.getAdapter().getCount());

        // the paused lesson: Wi-Fi only refuses it on the mobile network, on Wi-Fi a tap finishes it
        ((ViewGroup) cache.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        TestSupport.settle();
        ListView downloading = pageOf(cache, ZYDownloadsFragment.class).findViewById(R.id.my_listview);
        assertEquals(1, downloading.getAdapter().getCount());
        // Off Wi-Fi, with the Wi-Fi-only setting, a tap on the paused row only shows a toast. The
        // same tap on Wi-Fi resumes it until it moves to the completed page.
        tapRow(downloading, 0);
        assertEquals("当前设置只在wifi下缓存视频", ShadowToast.getTextOfLatestToast());
        VideoJobsTest.wifi(true);
        tapRow(downloading, 0);
        TestSupport.waitFor(() -> status(1002) == 4 && done.getAdapter().getCount() == 2);
        assertEquals(0, downloading.getAdapter().getCount());

        // select-all on the now empty downloading page must not pick up the lesson that just finished
        cache.findViewById(R.id.download_bianji).performClick();
        View downloadsPage = pageOf(cache, ZYDownloadsFragment.class);
        downloadsPage.findViewById(R.id.select_all).performClick();
        TestSupport.settle();
        downloadsPage.findViewById(R.id.btn_delete).performClick();
        TestSupport.settle();
        assertEquals(4, status(1002));
        assertTrue(videoDir(1002).exists());

        // a downloaded lesson plays from its files with no network
        VideoJobsTest.offline();
        tapRow(done, 0);
        Intent offline = shadowOf(cache).getNextStartedActivity();
        ZYPlayerActivity player = Robolectric.buildActivity(ZYPlayerActivity.class, offline).setup().get();
        assertEquals(new File(videoDir(1001), "output.m3u8").getPath(), VideoJobsTest.playing(player.findViewById(R.id.player)));

        // edit mode: select all and delete removes the files and the rows
        ((ViewGroup) cache.findViewById(R.id.tabLayout)).getChildAt(0).performClick();
        cache.findViewById(R.id.download_bianji).performClick();
        View page = pageOf(cache, ZYCompletedFragment.class);
        page.findViewById(R.id.select_all).performClick();
        TestSupport.settle();
        page.findViewById(R.id.btn_delete).performClick();
        assertEquals(0, done.getAdapter().getCount());
        assertFalse(videoDir(1001).exists());
        assertFalse(videoDir(1002).exists());
        assertEquals(0, status(1001));
        assertEquals("编辑", ((TextView) cache.findViewById(R.id.download_bianji)).getText().toString());
    }
}

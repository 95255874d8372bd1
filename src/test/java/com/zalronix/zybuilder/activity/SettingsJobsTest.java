/*
 * Drives the app's settings, account, phone-change, update-check and web-page screens under
 * Robolectric against a backend from TestSupport, checking what the user sees and what gets
 * stored. Most tests first sign a seeded number in with session, then walk the screens: a click
 * starts an Intent, next takes it and open builds the screen it names, using helpers from
 * AccountJobsTest. Assertions read view texts, toasts, dialogs, stored preferences and the
 * backend's own records, such as SMS codes and users. Calls that finish asynchronously are
 * followed by TestSupport.waitFor before anything depends on their result.
 */
package com.zalronix.zybuilder.activity;

import static com.zalronix.zybuilder.activity.AccountJobsTest.awaitToast;
import static com.zalronix.zybuilder.activity.AccountJobsTest.click;
import static com.zalronix.zybuilder.activity.AccountJobsTest.context;
import static com.zalronix.zybuilder.activity.AccountJobsTest.dialogWith;
import static com.zalronix.zybuilder.activity.AccountJobsTest.findFirst;
import static com.zalronix.zybuilder.activity.AccountJobsTest.launch;
import static com.zalronix.zybuilder.activity.AccountJobsTest.login;
import static com.zalronix.zybuilder.activity.AccountJobsTest.next;
import static com.zalronix.zybuilder.activity.AccountJobsTest.open;
import static com.zalronix.zybuilder.activity.AccountJobsTest.session;
import static com.zalronix.zybuilder.activity.AccountJobsTest.showing;
import static com.zalronix.zybuilder.activity.AccountJobsTest.text;
import static com.zalronix.zybuilder.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;

/** Settings, account and phone changes, the update check and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The backend each test signs in against, reads SMS codes from and publishes app versions to;
     * setUp replaces it before every test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @Test
    public void settingsKeepSwitchesClearTheCacheCheckTheVersionAndLogOut() throws Exception {
        session(backend, "13800000001");
        // A 3 KB file under the cache directory gives the cache label a non-zero size to show, and
        // its deletion later proves the cache was cleared.
        File cached = new File(context().getCacheDir(), "pages/cover.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024]);
        ActivityController<MainActivity> home = launch();
        MainActivity main = home.get();
        click(main, R.id.home_wode);
        click(main, R.id.rlMySetting);
        Intent intent = next(main, ZYSettingActivity.class);
        ZYSettingActivity settings = open(intent);

        // The cache size fills in asynchronously, so the test waits until the label ends in KB
        // before it toggles anything.
        TestSupport.waitFor(() -> text(settings, R.id.activity_setting_app_cache).endsWith("KB"));
        // Each click flips one switch; the asserts then check two stored results: Notification on,
        // Wi-Fi-only downloading off.
        click(settings, R.id.activity_setting_notification);
        click(settings, R.id.activity_setting_network);
        click(settings, R.id.activity_setting_houtai);
        assertTrue((Boolean) SpUtils.get(settings, "Notification", false));
        assertFalse(UserSettings.getDownloadWifi());
        // A second settings screen built from the same intent reads the stored values back, so all
        // three switches must show as checked.
        ZYSettingActivity again = open(intent);
        for (int id : new int[]{R.id.activity_setting_notification, R.id.activity_setting_network, R.id.activity_setting_houtai}) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }

        // Clearing the cache reports through a toast, resets the label to "0K" and removes the
        // seeded file.
        click(again, R.id.activity_setting_caching_rl);
        assertTrue(AccountJobsTest.lastToast().startsWith("已清除"));
        assertEquals("0K", text(again, R.id.activity_setting_app_cache));
        assertFalse(cached.exists());

        // The label shows 2.2.4, and with nothing newer published the version check answers
        // 已是最新版本.
        assertEquals("2.2.4", text(again, R.id.activity_setting_version_tv));
        click(again, R.id.activity_setting_version_rl);
        assertEquals("已是最新版本", awaitToast());

        assertEquals("退出登录", text(again, R.id.activity_setting_exit));
        // Logging out goes through a confirm dialog whose left button confirms; afterwards the
        // preferences report logged out, settings finishes and the login screen is started.
        click(again, R.id.activity_setting_exit);
        click(dialogWith(R.id.views_dialog_left), R.id.views_dialog_left);
        assertFalse(LoginPrefs.isLoggedIn());
        assertTrue(again.isFinishing());
        next(again, ZYLoginActivity.class);
        // Pausing and resuming the home makes it refresh, so its my tab now shows the
        // not-logged-in label and hides the nickname.
        home.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvUserNickName).getVisibility());
    }

    @Test
    public void changesThePasswordOnceTheStandInAcceptsTheOldOne() {
        session(backend, "13800000001");
        ZYAccountNumberActivity account = openAccount();
        click(account, R.id.activity_account_number_password);
        ZYChangePasswordActivity change = open(next(account, ZYChangePasswordActivity.class));
        // The backend rejects a wrong old password with 原密码错误, and the screen stays open for
        // another try.
        type(change, R.id.activity_change_password_ord, "abc99999");
        type(change, R.id.activity_change_password_new, "better99");
        type(change, R.id.activity_change_password_confirmPwd, "better99");
        click(change, R.id.activity_change_password_finish);
        assertEquals("原密码错误", awaitToast());
        assertFalse(change.isFinishing());

        // Only the old-password field is retyped; the new and confirm fields still hold better99.
        // The screen finishes once the change succeeds, and a later login with better99 must work.
        type(change, R.id.activity_change_password_ord, "abc12345");
        click(change, R.id.activity_change_password_finish);
        TestSupport.waitFor(change::isFinishing);
        assertEquals("密码修改成功", AccountJobsTest.lastToast());
        assertTrue(login("13800000001", "better99").isFinishing());
    }

    @Test
    public void changesTheBoundPhoneInThreeSteps() {
        session(backend, "13800000001");
        ZYAccountNumberActivity account = openAccount();
        // The bound number is shown masked, keeping the first three and last four digits:
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(account, R.id.activity_account_number_phone));
        click(account, R.id.activity_account_number_cell);
        ZYChangePhonePasswordActivity password = open(next(account, ZYChangePhonePasswordActivity.class));
        // Step one checks the account password: a wrong one gives 密码错误, the right one starts the
        // next screen, which is awaited because the check is asynchronous.
        type(password, R.id.activity_change_phone_password, "abc99999");
        click(password, R.id.activity_change_phone_password_bt);
        assertEquals("密码错误", awaitToast());
        type(password, R.id.activity_change_phone_password, "abc12345");
        click(password, R.id.activity_change_phone_password_bt);
        TestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);

        ZYChangePhoneActivity phone = open(next(password, ZYChangePhoneActivity.class));
        // Step two refuses an empty number with a toast; a valid number starts the code screen and
        // carries the number as the NewPhone extra.
        click(phone, R.id.activity_change_phone_bt);
        assertEquals("请输入正确手机号码", AccountJobsTest.lastToast());
        type(phone, R.id.activity_change_phone, "13900000077");
        click(phone, R.id.activity_change_phone_bt);
        Intent intent = next(phone, ZYChangePhoneCodeActivity.class);
        assertEquals("13900000077", intent.getStringExtra("NewPhone"));

        ZYChangePhoneCodeActivity code = open(intent);
        // Step three waits until the backend has recorded an SMS code for the new number, then
        // types that code into the first EditText inside the code view.
        TestSupport.waitFor(() -> backend.smsCodeSentTo("13900000077") != null);
        ((EditText) findFirst(code.findViewById(R.id.activity_change_phone_code), EditText.class))
                .setText(backend.smsCodeSentTo("13900000077"));
        click(code, R.id.activity_change_phone_code_bt);
        assertEquals("手机号更换成功", awaitToast());
        // Success finishes all three step screens; the backend keeps user table id 1001 under the
        // new number, and a fresh account screen shows 139****0077.
        assertTrue(password.isFinishing() && phone.isFinishing() && code.isFinishing());
        assertEquals("1001", backend.user("13900000077").UserTableId);
        assertEquals("139****0077", text(open(new Intent(context(), ZYAccountNumberActivity.class)),
                R.id.activity_account_number_phone));
    }

    @Test
    public void launchShowsTheUpdatePromptOnlyForANewerVersion() {
        // the app may install packages (else it first sends the user to that setting)
        shadowOf(context().getPackageManager()).setCanRequestPackageInstalls(true);
        // With no newer version published, a launch shows no dialog carrying an alert title.
        launch();
        assertNull(showing(R.id.alertTitle));

        // Publishing 2.2.5 makes the next launch show a prompt whose title names the version and
        // whose message is the release notes as given.
        backend.publishAppVersion("19", "2.2.5", "1. 新增2027年真题\n2. 修复已知问题");
        launch();
        Dialog prompt = dialogWith(R.id.alertTitle);
        assertEquals("发现新版本 V2.2.5", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("1. 新增2027年真题\n2. 修复已知问题",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void webPagesShowTheStandInsPageTheOffline404AndTheAgreement() throws Exception {
        MainActivity main = launch().get();
        click(main, R.id.home_wode);
        // The my tab's banner holds a ViewPager; the test waits until both banner pages from the
        // backend are loaded before tapping the first one.
        ViewPager banner = (ViewPager) findFirst(main.findViewById(R.id.banner), ViewPager.class);
        TestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        banner.getChildAt(0).performClick();
        Intent intent = next(main, ZYWebViewActivity.class);
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith(backend.url()));

        ZYWebViewActivity page = open(intent);
        WebView web = page.findViewById(R.id.wv_guangaoweb);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the engine reads the served page and reports its title
        String html = read(new URL(url).openStream());
        // The title is cut between the two tags, skipping the 7 characters of "<title>": for
        // example "<title>ab</title>" gives "ab". Handing it to the chrome client plays the
        // engine's part, and the header must then match both the intent's title and the page's.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        TestSupport.settle();
        assertEquals(intent.getStringExtra("title"), text(page, R.id.top_title_content_tv));
        assertEquals(title, text(page, R.id.top_title_content_tv));

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Wi-Fi and mobile both marked disconnected, a newly opened page loads the bundled
        // 404.html asset instead of the url.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ZYWebViewActivity offline = open(intent);
        assertEquals("file:///android_asset/404.html",
                shadowOf((WebView) offline.findViewById(R.id.wv_guangaoweb)).getLastLoadedUrl());
        assertTrue(read(context().getAssets().open("404.html")).contains("<html"));

        // The agreement screen always loads its bundled asset, so it needs no network.
        ZYAgreementActivity agreement = open(new Intent(context(), ZYAgreementActivity.class));
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.agreement_web)).getLastLoadedUrl());
        assertTrue(read(context().getAssets().open("agreement.html")).contains("协议"));
    }

    /** Settings, then 账号 (as the my tab's settings row opens them). */
    private static ZYAccountNumberActivity openAccount() {
        ZYSettingActivity settings = open(new Intent(context(), ZYSettingActivity.class));
        click(settings, R.id.activity_setting_bind_rl);
        return open(next(settings, ZYAccountNumberActivity.class));
    }

    /**
     * Reads the whole stream as UTF-8 and closes it, which covers the streams the callers open
     * inline.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

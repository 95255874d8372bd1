/*
 * Runs the account screens end to end under Robolectric against the Backend that TestSupport seeds
 * for each test. Each test opens activities from intents, types into fields and taps views. It
 * follows each started intent to the next screen, then checks toasts, LoginPrefs and SpUtils
 * values and the user records the Backend holds. The static helpers at the end carry the shared
 * mechanics. open builds an activity from an intent's component, and next takes the next started
 * intent and checks its target. click idles the main looper before tapping, awaitToast waits for
 * the toast count to grow, and session writes the stored login values directly so a test can start
 * logged in.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.User;

/** Login, registration, password reset and the first-login profile, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Replaced in setUp before each test; tests read seeded users, SMS codes and saved changes
     * back from it to check what the screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @Test
    public void logsInWithPhoneAndPasswordFromTheMyTab() {
        ActivityController<MainActivity> home = launch();
        MainActivity main = home.get();
        click(main, R.id.home_wode);
        TextView nickName = main.findViewById(R.id.tvUserNickName);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoLogin).getVisibility());
        click(main, R.id.llUserInfo);
        ZYLoginActivity login = open(next(main, ZYLoginActivity.class));

        View button = login.findViewById(R.id.login);
        // "abc12" has five characters and leaves the login button disabled, while "abc123" at six
        // enables it, so the enabling rule sits between these two lengths.
        type(login, R.id.phone_editext, "13800000001");
        type(login, R.id.password_editext, "abc12");
        assertFalse(button.isEnabled());
        type(login, R.id.password_editext, "abc123");
        assertTrue(button.isEnabled());
        click(login, R.id.login);
        // The wrong password is answered asynchronously, so the test waits for a new toast; no
        // session is stored and the screen stays open for another try.
        assertEquals("密码错误", awaitToast());
        assertFalse(LoginPrefs.isLoggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.password_editext, "abc12345");
        click(login, R.id.login);
        TestSupport.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginPrefs.isLoggedIn());
        assertEquals(backend.user("13800000001").AuthKey, LoginPrefs.getAuthKey());
        // Index 0 is the first broadcast sent in this test, which must be the login-success
        // action.
        assertEquals("com.zalronix.login.success",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // next consumes the MainActivity start that follows a successful login, so a later next
        // call on this activity would see the following start.
        next(login, MainActivity.class);

        // The pause and resume cycle is how the test brings the my tab up to date; it then waits
        // for both the nickname text and its visibility.
        home.pause().resume();
        TestSupport.waitFor(() -> "建造小李".equals(nickName.getText().toString()) && nickName.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.tvNoLogin).getVisibility());
    }

    @Test
    public void registersWithAnSmsCodeAndTheNewAccountLogsIn() {
        ZYLoginActivity login = open(new Intent(context(), ZYLoginActivity.class));
        click(login, R.id.Immediate_registration);
        // ZYPhoneCodeActivity serves registration here and password reset below; the smsType extra
        // is what tells the two uses apart.
        Intent intent = next(login, ZYPhoneCodeActivity.class);
        assertEquals("smsRegister", intent.getStringExtra("smsType"));
        ZYPhoneCodeActivity register = open(intent);

        type(register, R.id.etPhone, "13900000009");
        click(register, R.id.Count_down_time);
        assertEquals("验证码已发送", awaitToast());
        // The Backend records the code it sent to the phone, so the test reads it back instead of
        // guessing it.
        String code = backend.smsCodeSentTo("13900000009");
        assertNotNull(code);
        assertTrue(((TextView) register.findViewById(R.id.Count_down_time)).getText().toString().endsWith("秒后重新发送"));

        View button = register.findViewById(R.id.code_register);
        // wrong(code) always differs from the real code, so this submission must be rejected, and
        // the assertion below shows no account is created for it.
        type(register, R.id.etSms, wrong(code));
        type(register, R.id.etPwd, "new12");
        assertFalse(button.isEnabled());
        type(register, R.id.etPwd, "new12345");
        click(register, R.id.rlTwo);
        click(register, R.id.code_register);
        assertEquals("验证码错误", awaitToast());
        assertEquals(null, backend.user("13900000009"));

        type(register, R.id.etSms, code);
        click(register, R.id.code_register);
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        next(register, ZYLoginActivity.class);
        assertEquals(4, backend.user("13900000009").DirectoryId);

        // the first login of the new account goes on to complete the profile
        ZYLoginActivity again = login("13900000009", "new12345");
        // The first login of a new account finishes the login screen but routes to
        // FirstInfoAlterActivity instead of MainActivity.
        assertTrue(again.isFinishing());
        next(again, FirstInfoAlterActivity.class);
    }

    @Test
    public void resetsAForgottenPassword() {
        ZYLoginActivity login = open(new Intent(context(), ZYLoginActivity.class));
        click(login, R.id.Forget_passwodrd);
        ZYPhoneCodeActivity reset = open(next(login, ZYPhoneCodeActivity.class));

        type(reset, R.id.etPhone, "13800000001");
        click(reset, R.id.Count_down_time);
        assertEquals("验证码已发送", awaitToast());
        type(reset, R.id.etSms, backend.smsCodeSentTo("13800000001"));
        type(reset, R.id.etPwd, "fresh678");
        type(reset, R.id.etPwd2, "fresh679");
        click(reset, R.id.code_register);
        // The mismatch toast is read without waiting, so it is raised on the tap itself, before
        // any reply from the Backend.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.etPwd2, "fresh678");
        click(reset, R.id.code_register);
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        next(reset, ZYLoginActivity.class);

        // After the reset the old password must fail; login() returns once either a toast appears
        // or the screen finishes, so isFinishing tells the two outcomes apart.
        ZYLoginActivity old = login("13800000001", "abc12345");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(old.isFinishing());
        assertTrue(login("13800000001", "fresh678").isFinishing());
        assertTrue(LoginPrefs.isLoggedIn());
    }

    @Test
    public void completesTheProfileAfterTheFirstLogin() throws Exception {
        ZYLoginActivity login = login("13800000003", "pass3333");
        FirstInfoAlterActivity first = open(next(login, FirstInfoAlterActivity.class));
        // The name field starts out holding the phone number.
        assertEquals("13800000003", text(first, R.id.activity_personal_name));

        type(first, R.id.activity_personal_name, "备考小赵");
        click(first, R.id.personal_rabtnWomen);
        // Two taps on personal_you land on 大专 and one tap on personal_Life_zuo on 10年以上; these are
        // saved as XueLiId "3" and WorkNianXianId "5" below.
        click(first, R.id.personal_you);
        click(first, R.id.personal_you);
        assertEquals("大专", text(first, R.id.person_Choice));
        click(first, R.id.personal_Life_zuo);
        assertEquals("10年以上", text(first, R.id.personal_life_text));
        pickAvatar(first, R.id.activity_personal_head);
        // The upload finishes asynchronously, so the test waits until the stored head path carries
        // this user's "/head/1003-" prefix.
        TestSupport.waitFor(() -> backend.user("13800000003").HeadImage.startsWith("/head/1003-"));

        click(first, R.id.tvCommit);
        TestSupport.waitFor(first::isFinishing);
        next(first, MainActivity.class);
        User user = backend.user("13800000003");
        assertEquals("备考小赵", user.NickName);
        // Choosing the women button is stored as Sex "1", the same value the edit test below
        // saves.
        assertEquals("1", user.Sex);
        assertEquals("3", user.XueLiId);
        assertEquals("5", user.WorkNianXianId);

        // shown afterwards: the my tab and the personal data it opens
        MainActivity main = launch().get();
        // A fresh MainActivity is launched so that the my tab loads the saved profile.
        click(main, R.id.home_wode);
        TextView nickName = main.findViewById(R.id.tvUserNickName);
        TestSupport.waitFor(() -> "备考小赵".equals(nickName.getText().toString()));
        click(main, R.id.llUserInfo);
        Intent personal = next(main, ZYPersonalDataActivity.class);
        // The personal data screen receives the head image path as an extra rather than loading it
        // itself.
        assertEquals(user.HeadImage, personal.getStringExtra("headImageUrl"));
        ZYPersonalDataActivity data = open(personal);
        assertEquals("女", text(data, R.id.activity_personal_sex));
        assertEquals("大专", text(data, R.id.activity_personal_education));
        assertEquals("10年以上", text(data, R.id.activity_personal_life));
    }

    @Test
    public void editsPersonalDataFromTheMyTab() throws Exception {
        // session stores the login values directly, so MainActivity starts already logged in as
        // this seed user.
        session(backend, "13800000001");
        ActivityController<MainActivity> home = launch();
        MainActivity main = home.get();
        click(main, R.id.home_wode);
        TextView nickName = main.findViewById(R.id.tvUserNickName);
        TestSupport.waitFor(() -> "建造小李".equals(nickName.getText().toString()));
        click(main, R.id.llUserInfo);
        ZYPersonalDataActivity data = open(next(main, ZYPersonalDataActivity.class));
        assertEquals("男", text(data, R.id.activity_personal_sex));
        assertEquals("本科", text(data, R.id.activity_personal_education));
        assertEquals("3-4年", text(data, R.id.activity_personal_life));

        type(data, R.id.activity_personal_name, "建造老李");
        click(data, R.id.activity_personal_sex_ll);
        latestDialog().findViewById(R.id.woman).performClick();
        assertEquals("女", text(data, R.id.activity_personal_sex));
        // The stored ids run one above the picker index: index 4 gives 硕士, saved as XueLiId "5",
        // and index 0 gives 1-2年, saved as WorkNianXianId "1".
        pick(data, R.id.activity_personal_education_ll, 4);
        assertEquals("硕士", text(data, R.id.activity_personal_education));
        pick(data, R.id.activity_personal_life_ll, 0);
        assertEquals("1-2年", text(data, R.id.activity_personal_life));
        pickAvatar(data, R.id.activity_personal_head_ll);
        // Unlike the first-profile test, this screen confirms the upload with a toast, so the test
        // can wait on the toast before checking the Backend.
        assertEquals("上传头像成功", awaitToast());
        assertTrue(backend.user("13800000001").HeadImage.startsWith("/head/1001-"));

        click(data, R.id.top_title_right_save);
        TestSupport.waitFor(data::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        User user = backend.user("13800000001");
        assertEquals("建造老李", user.NickName);
        assertEquals("1", user.Sex);
        assertEquals("5", user.XueLiId);
        assertEquals("1", user.WorkNianXianId);

        home.pause().resume();
        TestSupport.waitFor(() -> "建造老李".equals(nickName.getText().toString()));
    }

    @Test
    public void signsInWithWeChatOrQqThroughTheSocialStandIn() {
        // Both packages are registered with the shadow PackageManager so they count as installed
        // before the social sign-in is tried.
        installApp("com.tencent.mm");
        installApp("com.tencent.mobileqq");
        try {
            ZYLoginActivity login = open(new Intent(context(), ZYLoginActivity.class));
            click(login, R.id.weixin_login);
            // No test identity is set for WEIXIN yet, so the authorization comes back cancelled
            // and no session is stored.
            assertEquals("取消了", awaitToast());
            assertFalse(LoginPrefs.isLoggedIn());

            // WeChat answers the identity bound to 13800000002
            UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "WX-OPENID-1002"));
            click(login, R.id.weixin_login);
            TestSupport.waitFor(login::isFinishing);
            next(login, MainActivity.class);
            // The group id and auth key stored here come from account 13800000002, which the
            // WEIXIN openid resolves to.
            assertEquals("20002", LoginPrefs.getUserGroupId());
            assertEquals(backend.user("13800000002").AuthKey, LoginPrefs.getAuthKey());

            // a QQ identity no account has: bind a phone
            UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "QQ-OPENID-NEW"));
            ZYLoginActivity again = open(new Intent(context(), ZYLoginActivity.class));
            click(again, R.id.qq_login);
            // The bind screen is started asynchronously, so the test waits on a started activity
            // rather than on a toast.
            TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            Intent bind = next(again, ZYRegisterActivity.class);
            assertEquals("QQ-OPENID-NEW", bind.getStringExtra("OpenId"));
            assertEquals("1", bind.getStringExtra("OpenType"));
            assertEquals("绑定手机号", text(open(bind), R.id.top_title_content_tv));
        } finally {
            // Both identities are cleared in finally, so they do not carry over into later tests
            // even if an assertion above fails.
            UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
            UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, null);
        }
    }

    @Test
    public void asksALoggedInUserToAgreeToThePrivacyPolicyOnce() {
        // session stores isShowAgreement as false unless the user's IsAgree is "1", and the dialog
        // awaited next requires it to be false here.
        session(backend, "13800000002");
        MainActivity main = launch().get();
        Dialog dialog = dialogWith(R.id.tvAgreement);
        // Declining only shows a toast and leaves the dialog up; agreeing sets IsAgree on the
        // Backend and stores the local flag.
        click(dialog, R.id.tvNo);
        assertEquals("需要获得您的同意，才可继续使用建造师题库通APP提供的服务", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.tvYes);
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("1", backend.user("13800000002").IsAgree);
        assertTrue((Boolean) SpUtils.get(main, "isShowAgreement", false));

        launch();
        // the flag gone (a new install), the stand-in's answer (agreed) stores it again
        SpUtils.remove(main, "isShowAgreement");
        launch();
        assertTrue((Boolean) SpUtils.get(main, "isShowAgreement", false));
        // With the flag stored again from the Backend's answer, no agreement dialog is showing.
        assertEquals(null, showing(R.id.tvAgreement));
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensTheLoginScreen() {
        session(backend, "13800000001");
        // the account signed in on another phone since: the stand-in has a new key
        LoginPrefs.setAuthKey("5eaa1980b4321c999f23afc68bc75e9e");
        MainActivity main = launch().get();
        // The refusal clears the login state, shows the expiry toast and opens the login screen.
        TestSupport.waitFor(() -> !LoginPrefs.isLoggedIn());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        next(main, ZYLoginActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    static Context context() {
        // The Robolectric application context, used for building intents and reaching the shadow
        // package manager and preferences.
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity from the launcher. Never destroyed: logged in, that would exit the process. */
    static ActivityController<MainActivity> launch() {
        return TestSupport.launchMain();
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class comes from the intent's explicit component, so an intent without
            // one fails here; an unknown class becomes an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start and resume, and TestSupport.settle
            // is then called before the activity is handed back.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, which must be the one expected. */
    static Intent next(Activity activity, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so successive next calls check
        // successive starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap (ButterKnife drops a second tap until the main looper has run). */
    static void click(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next toast and returns its text. */
    static String awaitToast() {
        // The count is taken when awaitToast is called, so a toast raised synchronously by the
        // preceding tap is already counted and the wait would not end; such cases read the latest
        // toast directly instead.
        int shown = ShadowToast.shownToastCount();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen (the reply handled); the screen is returned. */
    static ZYLoginActivity login(String phone, String password) {
        ZYLoginActivity login = open(new Intent(context(), ZYLoginActivity.class));
        type(login, R.id.phone_editext, phone);
        type(login, R.id.password_editext, password);
        click(login, R.id.login);
        // Returns on either outcome; callers check isFinishing or the latest toast to learn which
        // one happened.
        awaitToastOrFinish(login);
        return login;
    }

    private static void awaitToastOrFinish(Activity activity) {
        int shown = ShadowToast.shownToastCount();
        TestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > shown);
    }

    /** The session the login screen stores for this seed user. */
    static User session(Backend backend, String mobile) {
        // The mobile must belong to a seeded user; for an unknown one backend.user gives no user
        // and the field reads below fail.
        User user = backend.user(mobile);
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
        SpUtils.put(context(), "Mobile", mobile);
        // The agreement flag mirrors the user's IsAgree, which decides whether the privacy dialog
        // appears on launch.
        SpUtils.put(context(), "isShowAgreement", "1".equals(user.IsAgree));
        return user;
    }

    static String wrong(String code) {
        // Always returns a code that differs from the given one: "0000" gives "1111", any other
        // code gives "0000".
        return code.equals("0000") ? "1111" : "0000";
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        // Idles the main looper first, the same as the Activity overload, so a tap that follows
        // closely is not dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(id).performClick();
    }

    /** Picks the option at index in the picker the row opens, and confirms it. */
    static void pick(Activity activity, int rowId, int index) {
        click(activity, rowId);
        Dialog picker = latestDialog();
        ((NumberPicker) findFirst(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(index);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    static View findFirst(View view, Class<?> type) {
        // Depth-first and parent before children: returns the first view of the type found, or
        // null when the tree holds none.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Changes the head image the way a user does: the head row, "from the album" in the chooser,
     * a picture picked in the gallery, then cropped by the crop screen (which writes the output).
     */
    static void pickAvatar(Activity activity, int headId) throws IOException {
        // The storage state and permissions are set first, so the external storage directory used
        // below counts as mounted and the permission checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, headId);
        // In the image chooser dialog the view with id woman is the album option.
        latestDialog().findViewById(R.id.woman).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        writeJpeg(picked, 640);
        // The gallery result carries a file Uri to the JPEG written just above, as a picked image
        // would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // No crop app runs here, so the test writes a 480-pixel JPEG to the output Uri the app
        // asked for before returning RESULT_OK.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()), 480);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    static void writeJpeg(File file, int size) throws IOException {
        // mkdirs creates the DCIM folder, or the crop output folder, before ImageIO writes into
        // it.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // For size 640 the oval is drawn at 160,160 and is 320 by 320, so the image is not a
        // single flat color.
        image.getGraphics().fillOval(size / 4, size / 4, size / 2, size / 2);
        ImageIO.write(image, "jpg", file);
    }

    static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** The shown dialog holding the view (waits for it). */
    static Dialog dialogWith(int id) {
        // Waits until a matching dialog is on screen, then looks it up again to return it.
        TestSupport.waitFor(() -> showing(id) != null);
        return showing(id);
    }

    /** The dialog on screen holding the view, or null. */
    static Dialog showing(int id) {
        // getShownDialogs also lists dialogs that have since been dismissed, so only the ones
        // still showing are matched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        // Settles pending work first so that a dialog opened by the preceding tap is the latest
        // one.
        TestSupport.settle();
        return ShadowDialog.getLatestDialog();
    }
}

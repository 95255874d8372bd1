/*
 * Robolectric tests cover the side jobs of the home tabs, launched through TestSupport.launchMain
 * against the backend from TestSupport.backend(). setUp stores a planner count of 2 and both guide
 * flags at 18, the values the planner and guide tests show are reached once the WeChat popup and
 * the guides have appeared, so those stay hidden unless a test resets them. Tests call login to
 * store a session, or skip it to run as a guest. Helpers find views inside a tab's fragment, pop
 * and check started intents, lay out lists to tap rows, and pull SmartRefreshLayout lists.
 * Robolectric only records a started screen, so each test builds the next activity from the intent
 * it popped.
 */
package com.zalronix.zybuilder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.activity.*;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.RateDialog;
import com.zalronix.zybuilder.customview.WeChatDialog;
import com.zalronix.zybuilder.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.User;

/** The news, my and questions tabs' own jobs: news, messages, planner, feedback, service, rating, guides, banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {

    /**
     * The test user's mobile number; the backend's feedback is also looked up by it.
     */
    private static final String USER = "13800000001";
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // 2 is the count stored after the WeChat popup has shown twice, so launches in other tests
        // raise no popup.
        UserSettings.setPlannerNum(2);
        // 18 is the value stored once a guide has been shown, so the home and course guides do not
        // cover the tabs.
        SpUtils.put(RuntimeEnvironment.getApplication(), "homeGuide", 18);
        SpUtils.put(RuntimeEnvironment.getApplication(), "courseGuide", 18);
    }

    /** The session the login screen stores. */
    private void login() {
        User user = backend.user(USER);
        // The mobile is stored as well, since the backend files feedback under USER.
        LoginPrefs.setMobile(USER);
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
    }

    private MainActivity launch() {
        return TestSupport.launchMain().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, and settle then lets its
        // posted and network work finish before the test reads views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static View tab(MainActivity activity, Class<? extends Fragment> type, int id) {
        // Searches only the fragments added to the activity's own fragment manager, not nested
        // child fragments, and takes the first instance of the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        // A tab whose fragment was never added fails with the fragment's simple class name as
        // message.
        throw new AssertionError(type.getSimpleName());
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // Pops the next recorded intent, so each started call consumes one intent, and a second
        // call for the same tap finds the next one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int count(RecyclerView list) {
        // A null adapter counts as 0, so waitFor can poll a list before its fragment sets the
        // adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A 2000-pixel-high exact layout binds every row that fits, so the tapped position has a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls the list down (refresh) or up (load more) and lets it settle back once done holds. */
    private static void pull(SmartRefreshLayout layout, boolean more, java.util.function.BooleanSupplier done) {
        // The assertion fails if the call returns false, meaning the pull did not start.
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so animations and delayed finishes
            // run. The state must return to None, meaning the header or footer has closed before
            // the next pull.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return done.getAsBoolean() && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
    }

    @Test
    public void newsListPagesAndAnArticleIsFavouritedAndShared() {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.homeFound).performClick();
        RecyclerView list = (RecyclerView) tab(main, FoundFragment.class, R.id.rvFound);
        SmartRefreshLayout refresh = (SmartRefreshLayout) tab(main, FoundFragment.class, R.id.mRefreshLayout);
        // The first page holds 10 articles.
        TestSupport.waitFor(() -> count(list) == 10);

        // Loading more appends a second page of one article, giving 11.
        pull(refresh, true, () -> count(list) == 11);
        // A further load finds no next page: only a toast is shown, and the count stays at 11.
        pull(refresh, true, () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast())); // the stand-in said: no next page
        assertEquals(11, count(list));
        // Refreshing reloads page 1 and replaces the list, so the count is 10 rather than 21.
        pull(refresh, false, () -> count(list) == 10); // page 1 again, replacing the list

        tapRow(list, 0);
        Intent article = started(main, ZYConsultationDetailsActivity.class);
        assertEquals("7001", article.getStringExtra("RelationId"));
        // The article address is the backend URL followed by "news/7001.html", passed in the "Url"
        // extra.
        assertEquals(backend.url() + "news/7001.html", article.getStringExtra("Url"));
        ZYConsultationDetailsActivity details = open(ZYConsultationDetailsActivity.class, article);
        assertEquals(backend.url() + "news/7001.html", shadowOf((WebView) details.findViewById(R.id.activity_consignee_details_wb)).getLastLoadedUrl());
        View star = details.findViewById(R.id.top_title_right_collection);
        assertFalse(star.isSelected());
        // The star's selected state changes only after the backend answers, hence the poll.
        star.performClick();
        TestSupport.waitFor(() -> star.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // stored on the stand-in: the article opens again as a favourite, and is unfavourited
        View again = open(ZYConsultationDetailsActivity.class, article).findViewById(R.id.top_title_right_collection);
        assertTrue(again.isSelected());
        again.performClick();
        TestSupport.waitFor(() -> !again.isSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // The share button is on the first details screen, which is still alive.
        details.findViewById(R.id.top_title_right_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        TestSupport.settle();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // The address handed to the share action equals the intent's "FenXiang" extra.
        assertEquals(article.getStringExtra("FenXiang"), com.umeng.socialize.ShareAction.lastSharedUrl());
        // The share address is the article address with "?share=1" appended.
        assertEquals(backend.url() + "news/7001.html?share=1", article.getStringExtra("FenXiang"));
    }

    @Test
    public void articleStarCollectsAfterLoggingInFromIt() {
        // No login call, so the star tap needs a session first.
        MainActivity main = launch();
        main.findViewById(R.id.homeFound).performClick();
        RecyclerView list = (RecyclerView) tab(main, FoundFragment.class, R.id.rvFound);
        TestSupport.waitFor(() -> count(list) == 10);
        tapRow(list, 0);
        ZYConsultationDetailsActivity details = open(ZYConsultationDetailsActivity.class, started(main, ZYConsultationDetailsActivity.class));
        View star = details.findViewById(R.id.top_title_right_collection);
        star.performClick();
        // A guest's star tap opens the login screen instead of collecting.
        started(details, ZYLoginActivity.class);
        // Writes the same prefs the login screen would; the details screen and its star view
        // remain the same objects.
        login(); // done on the login screen; back on the same article
        TestSupport.settle();
        star.performClick();
        // The login intent was already popped, so null shows that the second tap asked for no
        // login.
        assertNull(shadowOf(details).getNextStartedActivity()); // no second login screen
        TestSupport.waitFor(star::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the app opens these two screens (no caller is implied): opened with the Intent their reads imply (no extras). */
    @Test
    public void favouriteNewsAndReadingHistoryWithDelete() {
        login();
        // Both screens read nothing from their intent, so an empty Intent is enough.
        ZYConsultationCollectionActivity favourites = open(ZYConsultationCollectionActivity.class, new Intent());
        RecyclerView favouriteList = favourites.findViewById(R.id.activity_consultation_rv);
        // The backend holds two favourite articles and three history rows for this user.
        assertEquals(2, count(favouriteList));

        ZYHistoricalNewsActivity history = open(ZYHistoricalNewsActivity.class, new Intent());
        RecyclerView rows = history.findViewById(R.id.acticity_historical_rv);
        assertEquals(3, count(rows));
        history.findViewById(R.id.top_title_right_delete).performClick();
        TestSupport.settle();
        // With no row selected, the delete button sends nothing and the list keeps all three rows.
        history.findViewById(R.id.btn_delete).performClick(); // nothing selected: nothing is sent
        TestSupport.settle();
        assertEquals(3, count(rows));
        // The delete view stays disabled while nothing is selected.
        assertFalse(history.findViewById(R.id.delete).isEnabled());
        // In delete mode a row tap selects the row instead of opening it; rows 0 and 2 give the
        // count label "(2)".
        tapRow(rows, 0);
        tapRow(rows, 2);
        TestSupport.settle();
        assertEquals("(2)", ((TextView) history.findViewById(R.id.tv_select_num)).getText().toString());
        history.findViewById(R.id.btn_delete).performClick();
        // The delete request goes to the backend, and the list shrinks to the one unselected row.
        TestSupport.waitFor(() -> count(rows) == 1);
        // A new history screen also shows a single row, so the deletion was stored by the backend,
        // not just removed from the view.
        assertEquals(1, count(open(ZYHistoricalNewsActivity.class, new Intent()).<RecyclerView>findViewById(R.id.acticity_historical_rv)));
    }

    @Test
    public void unreadBadgesDropWhenAMessageIsRead() {
        login();
        MainActivity main = launch();
        // The questions tab shows its unread dot once the counts load.
        TestSupport.waitFor(() -> tab(main, ZYQuestionsFragment.class, R.id.ivNotice).getVisibility() == View.VISIBLE);
        tab(main, ZYQuestionsFragment.class, R.id.ivMsg).performClick();
        // The controller is kept so the test can run the centre's lifecycle again later.
        ActivityController<MyMsgCenterActivity> centre = Robolectric.buildActivity(MyMsgCenterActivity.class,
                started(main, MyMsgCenterActivity.class)).setup();
        TestSupport.settle();
        TextView notices = centre.get().findViewById(R.id.tvNotice);
        // Per-category unread counts are 2, 1 and 1; notices stays bound to the first one.
        assertEquals("2", notices.getText().toString());
        assertEquals("1", centre.get().<TextView>findViewById(R.id.tvNotice2).getText().toString());
        assertEquals("1", centre.get().<TextView>findViewById(R.id.tvNotice3).getText().toString());

        centre.get().findViewById(R.id.rlMsgNotice).performClick();
        ZYMessageCenterActivity list = open(ZYMessageCenterActivity.class, started(centre.get(), ZYMessageCenterActivity.class));
        RecyclerView rows = list.findViewById(R.id.message_center_rv);
        assertEquals(3, count(rows));
        tapRow(rows, 0);
        // The list opens details for a result, so the intent is taken from the for-result queue.
        Intent read = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("课程开通提醒", read.getStringExtra("Title"));
        ZYMessageDetailsActivity details = open(ZYMessageDetailsActivity.class, read);
        assertTrue(TestSupport.visibleTexts(details).contains("您购买的一建精讲班已开通，可在我的课程中学习。"));
        // The details screen sets result code 1008 on itself as soon as it opens.
        assertEquals(1008, shadowOf(details).getResultCode());

        // Pausing through to resuming again makes the centre load its counts once more, and the
        // read message brings the first count from 2 down to 1.
        centre.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "1".equals(notices.getText().toString()));
    }

    @Test
    public void myTabLoggedOutAndLoggedIn() {
        // No login call, so the My tab is shown in its guest state.
        MainActivity guest = launch();
        guest.findViewById(R.id.home_wode).performClick();
        assertEquals(View.VISIBLE, tab(guest, MyFragment.class, R.id.tvNoLogin).getVisibility());
        assertEquals(View.GONE, tab(guest, MyFragment.class, R.id.tvUserNickName).getVisibility());
        // My messages needs a session, so a guest is sent to the login screen.
        tab(guest, MyFragment.class, R.id.rlMyNews).performClick();
        started(guest, ZYLoginActivity.class);
        TestSupport.settle();
        // The download entry opens the cache screen even for a guest.
        tab(guest, MyFragment.class, R.id.tvMyDownload).performClick();
        started(guest, ZYCacheActivity.class);

        login();
        // A new MainActivity reads the session stored by login.
        MainActivity main = launch();
        main.findViewById(R.id.home_wode).performClick();
        TextView nick = (TextView) tab(main, MyFragment.class, R.id.tvUserNickName);
        TestSupport.waitFor(() -> nick.getVisibility() == View.VISIBLE && "建造小李".equals(nick.getText().toString()));
        assertEquals(View.GONE, tab(main, MyFragment.class, R.id.tvNoLogin).getVisibility());
        android.widget.ImageView head = (android.widget.ImageView) tab(main, MyFragment.class, R.id.ivUserHead);
        // The avatar counts as loaded only once Glide has set its drawable.
        TestSupport.waitFor(() -> head.getDrawable() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable); // loaded from the stand-in
        assertEquals(View.VISIBLE, tab(main, MyFragment.class, R.id.tvNotice).getVisibility());
        ViewPager banner = TestSupport.findPager(tab(main, MyFragment.class, R.id.banner));
        TestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Parallel arrays: entries[i] must open screens[i], so both must keep the same order and
        // length.
        int[] entries = {R.id.llUserInfo, R.id.tvMyClass, R.id.tvMyOrder, R.id.tvMySale, R.id.rlMyNews, R.id.rlMyHelp, R.id.rlMySetting};
        Class<?>[] screens = {ZYPersonalDataActivity.class, ZYMyCurriculumActivity.class, ZYMyOrderActivity.class,
                YouHuiQuanActivity.class, MyMsgCenterActivity.class, ZYFeedBackActivity.class, ZYSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab(main, MyFragment.class, entries[i]).performClick();
            Intent intent = started(main, screens[i]);
            // Only the user-info entry carries the nickname extra.
            if (i == 0) {
                assertEquals("建造小李", intent.getStringExtra("nickName"));
            }
            // Settling between taps lets posted work run, so the next tap is handled.
            TestSupport.settle();
        }
    }

    @Test
    public void plannerScreensCopyTheWeChatIdAndThePopupShowsTwice() {
        // External storage is reported as mounted for the popup's launch path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserSettings.setPlannerNum(0);
        for (int launch = 1; launch <= 3; launch++) {
            // Clearing the recorded dialogs keeps each pass from seeing the dialogs of an earlier
            // launch.
            ShadowDialog.reset();
            launch();
            boolean popup = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The pass counts as a popup if any shown WeChatDialog is still showing.
                popup |= dialog instanceof WeChatDialog && dialog.isShowing();
            }
            // The popup appears on launches 1 and 2 but not on launch 3, and the stored count ends
            // at 2.
            assertEquals(launch < 3, popup);
        }
        assertEquals(2, UserSettings.getPlannerNum());

        login();
        MainActivity main = launch();
        main.findViewById(R.id.home_wode).performClick();
        View row = tab(main, MyFragment.class, R.id.rlMyPlanner);
        // The planner row appears only after the planner data loads.
        TestSupport.waitFor(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        ZYMyPlannerFirstActivity first = open(ZYMyPlannerFirstActivity.class, started(main, ZYMyPlannerFirstActivity.class));
        assertTrue(TestSupport.visibleTexts(first).containsAll(List.of("张老师", "手机号：13700000001", "邮箱：zhang.planner@builder.example")));
        first.findViewById(R.id.next_tv).performClick();
        // The first planner screen's copy button puts that planner's WeChat id on the clipboard
        // and shows a toast.
        assertEquals("jzs_zhang", clipboard());
        assertTrue(ShadowToast.showedToast("微信号已复制到粘贴板"));

        // a planner who is not a class teacher (IsBanZhuRen "0") opens the second screen, as MyFragment builds it
        Intent second = new Intent(main, ZYMyPlannerSecondActivity.class).putExtra("name", "刘老师")
                .putExtra("touxiang", backend.url() + "planner/liu.png").putExtra("weixinurl", backend.url() + "planner/liu-qr.png")
                .putExtra("weixinCode", "jzs_liu");
        // The second screen takes the name, avatar address, QR address and WeChat id directly from
        // its extras.
        ZYMyPlannerSecondActivity card = open(ZYMyPlannerSecondActivity.class, second);
        assertTrue(TestSupport.visibleTexts(card).contains("刘老师"));
        card.findViewById(R.id.next_tv).performClick();
        assertEquals("jzs_liu", clipboard());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTextRefused() {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.home_wode).performClick();
        tab(main, MyFragment.class, R.id.rlMyHelp).performClick();
        ZYFeedBackActivity feedback = open(ZYFeedBackActivity.class, started(main, ZYFeedBackActivity.class));
        // Submitting empty text shows a prompt toast and leaves the screen open.
        feedback.findViewById(R.id.feedback_commit).performClick();
        TestSupport.waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        feedback.<EditText>findViewById(R.id.feedback_content).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // A successful submit finishes the screen.
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend stores exactly one feedback text under USER.
        assertEquals(List.of("希望增加夜间模式"), backend.feedbackFrom(USER));
    }

    @Test
    public void customerServiceOpensTheServicePage() throws Exception {
        login();
        MainActivity main = launch();
        // The questions tab and the course tab each have a service icon that opens the same
        // screen.
        tab(main, ZYQuestionsFragment.class, R.id.ivKeFu).performClick();
        Intent service = started(main, ZYFuntalkActivity.class);
        TestSupport.settle();
        main.findViewById(R.id.home_kecheng).performClick();
        // The second tap's intent is only checked, not opened.
        tab(main, CourseFragment.class, R.id.ivKeFu).performClick();
        started(main, ZYFuntalkActivity.class);

        ZYFuntalkActivity funtalk = open(ZYFuntalkActivity.class, service);
        String page = shadowOf((WebView) funtalk.findViewById(R.id.funtalk_web)).getLastLoadedUrl();
        assertEquals(backend.url() + "kefu/", page);
        // Fetches the service page over HTTP from the backend to check its content;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("在线客服"));
        }
    }

    @Test
    public void rateDialogEveryTwentiethOpeningUntilAnswered() {
        // With a stored count of 20, this launch shows the rate dialog.
        LoginPrefs.setStarNumber(20);
        MainActivity main = launch();
        RateDialog dialog = rateDialog();
        dialog.findViewById(R.id.rate_dialog_rate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating opens the market page for this app's package through ACTION_VIEW.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());

        // After rating, even a count of 40 brings no dialog.
        LoginPrefs.setStarNumber(40); // answered: the fortieth opening asks no more
        ShadowDialog.reset();
        launch();
        assertNull(rateDialog());
    }

    @Test
    public void rateDialogFeedbackOptionOpensFeedback() {
        // A count of 19 shows nothing on this launch but shows the dialog on the next, so the
        // dialog comes when the count reaches 20.
        LoginPrefs.setStarNumber(19);
        launch();
        assertNull(rateDialog());
        MainActivity main = launch();
        rateDialog().findViewById(R.id.rate_dialog_feedback).performClick();
        started(main, ZYFeedBackActivity.class);
        // Choosing feedback stores the star-comment flag as true.
        assertTrue(LoginPrefs.getStarComment());
    }

    @Test
    public void guidesShowOnceEach() {
        Context context = RuntimeEnvironment.getApplication();
        // 0 means the guide was never shown, so both guides appear.
        SpUtils.put(context, "homeGuide", 0);
        SpUtils.put(context, "courseGuide", 0);
        login();
        MainActivity main = launch();
        assertTrue(TestSupport.visibleTexts(main).contains("点这里切换一级建造师 / 二级建造师题库"));
        // Showing the home guide stores 18, the same value setUp uses to keep guides hidden.
        assertEquals(18, SpUtils.get(context, "homeGuide", 0));
        main.findViewById(R.id.home_kecheng).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.visibleTexts(main).contains("已购买的课程都在这里"));
        assertEquals(18, SpUtils.get(context, "courseGuide", 0));

        // A later launch finds both flags at 18 and shows neither guide.
        MainActivity again = launch();
        again.findViewById(R.id.home_kecheng).performClick();
        TestSupport.settle();
        assertFalse(TestSupport.visibleTexts(again).contains("点这里切换一级建造师 / 二级建造师题库"));
        assertFalse(TestSupport.visibleTexts(again).contains("已购买的课程都在这里"));
    }

    @Test
    public void bannersOpenTheirPagesWithChannelParameters() {
        // No login call: banners load for guests too.
        MainActivity main = launch();
        ViewPager home = TestSupport.findPager(tab(main, HomeOneJianFragment.class, R.id.bannerErJian));
        TestSupport.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() == 2);
        List<String> urls = new ArrayList<>();
        // Every child the pager currently holds is tapped and its address recorded, and each tap
        // must start a web screen. containsAll ignores extra or repeated addresses.
        for (int i = 0; i < home.getChildCount(); i++) {
            home.getChildAt(i).performClick();
            urls.add(started(main, ZYWebViewActivity.class).getStringExtra("url"));
        }
        String web = backend.url() + "huodong/";
        // The first banner's address keeps its channel query parameters; the second has none.
        assertTrue(urls.toString(), urls.containsAll(List.of(web + "yijian-2027.html?AppId=9&QuDaoBaoId=3&huodong", web + "meiriyilian.html")));

        main.findViewById(R.id.home_wode).performClick();
        ViewPager my = TestSupport.findPager(tab(main, MyFragment.class, R.id.banner));
        TestSupport.waitFor(() -> my.getAdapter() != null && my.getAdapter().getCount() == 2);
        my.getChildAt(0).performClick();
        Intent page = started(main, ZYWebViewActivity.class);
        // Only the address prefix is checked for the My tab banner.
        assertTrue(page.getStringExtra("url").startsWith(web));
        ZYWebViewActivity web1 = open(ZYWebViewActivity.class, page);
        // The web screen loads exactly the address from the "url" extra.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web1.findViewById(R.id.wv_guangaoweb)).getLastLoadedUrl());
    }

    private static RateDialog rateDialog() {
        // Returns the first recorded RateDialog still showing, or null; ShadowDialog.reset clears
        // what is recorded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RateDialog && dialog.isShowing()) {
                return (RateDialog) dialog;
            }
        }
        return null;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the primary clip's first item, and throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

}

/*
 * Drives the course shop end to end under Robolectric against the backend from TestSupport. setUp
 * writes the test user's session into LoginPrefs and UserSettings. Each test then builds
 * MainActivity on the courses tab and moves from screen to screen by taking the Intent each click
 * starts from the shadow activity and building the next activity from it. Data that loads in the
 * background is awaited with TestSupport.waitFor or settle. Order and coupon states are checked
 * both on screen and through the backend, and orders become paid here only through
 * backend.payOrder. Every order screen opened through openOrder is recorded so the @After method
 * can destroy it.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.shehuan.nicedialog.NiceDialog;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.fragment.CourseItemFragment;
import com.zalronix.zybuilder.httpbean.event.WxOrderEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.User;

/** The course shop: catalogue, details, buying, orders, coupons, addresses and bought courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseShopJobsTest {

    /**
     * Read by the tests to check order states and to pay orders directly, outside the app's
     * payment buttons.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // the introduction image's host setting (README), which TestSupport does not set
        // the session the login screen stores for 13800000001 (level 3, owns packages 101 and 201)
        User user = backend.user("13800000001");
        // The session has to be stored before any activity is built, so the screens' requests
        // carry this user's group id and auth key.
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
    }

    /** MainActivity, logged in, on the courses tab. Never destroyed (it would exit the process). */
    private MainActivity coursesTab() {
        // setup() takes the activity through create, start and resume. Clicking home_kecheng
        // switches to the courses tab, and settle lets the tab's pages build and start loading.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_kecheng).performClick();
        TestSupport.settle();
        return main;
    }

    @Test
    public void catalogueShowsEachLevelsLivesAndPackages() {
        MainActivity main = coursesTab();
        CourseItemFragment level1 = (CourseItemFragment) coursePage(main, 0);
        RecyclerView lives = level1.getView().findViewById(R.id.rvLive);
        RecyclerView packages = level1.getView().findViewById(R.id.rvCourse);
        // Both lists fill only after their requests answer, so reading rows before this poll
        // succeeds would see empty adapters.
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() == 3 && packages.getAdapter().getItemCount() == 4);
        List<String> liveTexts = texts(lives);
        // by start time: the replay, the running one (no button), the reservable one
        assertTrue(liveTexts.toString(), liveTexts.contains("工程经济公开课：现金流量图"));
        assertTrue(liveTexts.contains("直播回放"));
        assertTrue(liveTexts.contains("立即预约"));
        // Position 1 is the running live in start-time order, and only its row shows llStart.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        View running = lives.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("工程经济公开课：资金时间价值速记", ((TextView) running.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, running.findViewById(R.id.llStart).getVisibility());
        List<String> packageTexts = texts(packages);
        assertTrue(packageTexts.toString(), packageTexts.contains("一建项目管理钻石班"));
        assertTrue(packageTexts.contains("￥2680.00"));
        assertTrue(packageTexts.contains("536人购买"));
        assertTrue(packageTexts.contains("刘海峰"));
        // Only the end of the time text is fixed, so the check matches the lesson-count suffix of
        // any row.
        assertTrue(packageTexts.stream().anyMatch(t -> t.endsWith("| 共48课时")));

        // Selecting page 1 is what makes the level-2 fragment load its own packages.
        CourseItemFragment level2 = (CourseItemFragment) coursePage(main, 1);
        RecyclerView packages2 = level2.getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages2.getAdapter().getItemCount() == 2);
    }

    @Test
    public void detailsShowThePackageAndTheButtonFollowsItsState() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);

        // a bought package (101): header, introduction image, and 去学习 goes to my courses
        ZYCourseDetailsActivity bought = openPackage(main, packages, 0);
        List<String> shown = TestSupport.visibleTexts(bought);
        assertTrue(shown.toString(), shown.contains("一建工程经济精讲班"));
        assertTrue(shown.contains("¥1280.00"));
        assertTrue(shown.contains("已有1269人报名"));
        assertTrue(shown.contains("课程介绍"));
        assertTrue(((TextView) bought.findViewById(R.id.tvTime)).getText().toString().endsWith("| 共36课时"));
        // The cross-multiplied check below accepts the image at any scale that keeps its 750:1200
        // shape. For example, a width of 480 and a height of 768 give 768*750 = 576000 = 1200*480.
        ImageView introduction = bought.findViewById(R.id.ivCourse);
        // the stand-in's 750x1200 image, scaled to the screen's width
        TestSupport.waitFor(() -> introduction.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) introduction.getDrawable()).getBitmap().getHeight() * 750
                == 1200 * ((BitmapDrawable) introduction.getDrawable()).getBitmap().getWidth());
        // The purchase button's label depends on the package's state. An owned package reads 去学习
        // and opens my courses instead of buying.
        assertEquals("去学习", ((TextView) bought.findViewById(R.id.purchase)).getText().toString());
        bought.findViewById(R.id.purchase).performClick();
        TestSupport.settle();
        // getNextStartedActivity removes the Intent it returns, so each started screen is read
        // exactly once.
        assertEquals(ZYMyCurriculumActivity.class.getName(),
                shadowOf(bought).getNextStartedActivity().getComponent().getClassName());

        // a free package (103): 立即报名 shows the join dialog
        ZYCourseDetailsActivity free = openPackage(main, packages, 2);
        assertEquals("立即报名", ((TextView) free.findViewById(R.id.purchase)).getText().toString());
        free.findViewById(R.id.purchase).performClick();
        TestSupport.settle();
        assertTrue(isShowing(free, NiceDialog.class));
    }

    @Test
    public void buyingMakesAnUnpaidOrderThatOnlyTheStandInsPaymentCompletes() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        ZYCourseDetailsActivity details = openPackage(main, packages, 1);
        Intent orderIntent = buy(details);
        // The order screen is told which order to show only through this extra, and the backend
        // reports the new order as "0" (unpaid).
        String orderId = orderIntent.getStringExtra("OrderId");
        assertEquals("0", backend.orderState(orderId));

        ZYOrderDetailsActivity order = openOrder(orderIntent).get();
        // The order code is filled in only when the order's details arrive, so matching it means
        // every other field below is loaded too.
        TestSupport.waitFor(() -> orderId.equals(text(order, R.id.activity_order_details_code)));
        RecyclerView items = order.findViewById(R.id.rlPackage);
        assertEquals(1, items.getAdapter().getItemCount());
        assertTrue(texts(items).contains("一建项目管理钻石班"));
        // the best coupon of 13800000001 that 2680.00 reaches: 200 off
        assertEquals("2680.00", text(order, R.id.tvOldMoney));
        assertEquals("200", text(order, R.id.tvYouHuiMoney));
        // 2680.00 minus the 200 coupon gives 2480.00.
        assertEquals("2480.00", text(order, R.id.tvAllMoney));
        assertEquals("李明", text(order, R.id.tvName));
        assertEquals("广东省深圳市南山区科技园路1号", text(order, R.id.tvAddressTitle));
        // Only the start of the countdown text is checked, because later digits change as the
        // clock runs.
        assertTrue(text(order, R.id.activity_order_details_time).startsWith("支付订单将在00:2"));

        // Alipay (the default) answers unpaid; WeChat is not on this device
        ShadowToast.reset();
        order.findViewById(R.id.pay_order_but).performClick();
        // Waiting for the first toast keeps the two payment attempts from merging into one count.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        order.findViewById(R.id.activity_order_details_weixin).performClick();
        TestSupport.settle();
        order.findViewById(R.id.pay_order_but).performClick();
        TestSupport.settle();
        // Two toasts, one for each payment way tried, while the screen stays open and the order
        // stays unpaid.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(order.isFinishing());
        assertEquals("0", backend.orderState(orderId));
        // leaving asks first: the dialog's 取消 keeps the unpaid order open
        order.onBackPressed();
        TestSupport.waitFor(() -> isShowing(order, ConfirmDialog.class));
        clickDialogButton(order, "取消");
        assertFalse(order.isFinishing());

        // buying the package again while the order is open leads to my orders
        details.findViewById(R.id.purchase).performClick();
        TestSupport.waitFor(() -> isShowing(details, ConfirmDialog.class));
        clickDialogButton(details, "确认");
        assertEquals(ZYMyOrderActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // the test's own call pays it; the state check (on WeChat's answer) then finishes the screen
        assertTrue(backend.payOrder(orderId));
        EventBus.getDefault().post(new WxOrderEvent());
        TestSupport.waitFor(order::isFinishing);
    }

    @Test
    public void anUnpaidOrderScreenClosesWhenItsTimeRunsOut() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        Intent orderIntent = buy(openPackage(main, packages, 3));
        ZYOrderDetailsActivity order = openOrder(orderIntent).get();
        TestSupport.waitFor(() -> text(order, R.id.activity_order_details_time).startsWith("支付订单将在"));
        // idleFor moves the main looper's clock forward 30 minutes and runs every task due in that
        // time, which includes the countdown's ticks down to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(order.isFinishing());
    }

    @Test
    public void myOrdersListUnpaidAndCompletedOrdersAndACompletedOneCopiesItsNumber() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        // Two unpaid orders, for packages 1 and 3. The completed tab shows the backend's two
        // orders that were already paid.
        String first = buy(openPackage(main, packages, 1)).getStringExtra("OrderId");
        String second = buy(openPackage(main, packages, 3)).getStringExtra("OrderId");

        main.findViewById(R.id.home_wode).performClick();
        main.findViewById(R.id.tvMyOrder).performClick();
        TestSupport.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        ZYMyOrderActivity orders = Robolectric.buildActivity(ZYMyOrderActivity.class, started).setup().get();
        // Every order tab page holds a list with this id, so only the one on screen is read.
        TestSupport.waitFor(() -> shownList(orders, R.id.activity_my_order_rv).getAdapter().getItemCount() == 2);
        List<String> unpaid = texts(shownList(orders, R.id.activity_my_order_rv));
        assertTrue(unpaid.toString(), unpaid.contains("订单号：" + second) && unpaid.contains("订单号：" + first));
        assertTrue(unpaid.contains("¥2480.00") && unpaid.contains("待付款"));

        ((ViewGroup) orders.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        TestSupport.waitFor(() -> shownList(orders, R.id.activity_my_order_rv).getAdapter().getItemCount() == 2);
        RecyclerView completed = shownList(orders, R.id.activity_my_order_rv);
        assertTrue(texts(completed).contains("订单号：ZY202501181001000002"));
        // Row 1 is the already-paid order read below. Its details show 1280.00 minus the 50
        // coupon, which is 1230.00.
        completed.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(ZYOrderCompleteDetailsActivity.class.getName(), opened.getComponent().getClassName());

        ZYOrderCompleteDetailsActivity done = Robolectric.buildActivity(ZYOrderCompleteDetailsActivity.class, opened).setup().get();
        TestSupport.waitFor(() -> "ZY202501081001000001".equals(text(done, R.id.activity_complete_details_code)));
        assertEquals("￥1280.00", text(done, R.id.tvOldMoney));
        assertEquals("-￥50", text(done, R.id.tvYouHuiMoney));
        assertEquals("￥1230.00", text(done, R.id.tvAllMoney));
        assertEquals("支付宝", text(done, R.id.activity_complete_details_pay));
        // Copy puts the order number on the system clipboard and shows 复制成功.
        done.findViewById(R.id.activity_complete_details_copy).performClick();
        TestSupport.settle();
        ClipboardManager clipboard = (ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZY202501081001000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Coupon tabs are 0 unused, 1 used and 2 expired. Paying an order with the 200 coupon moves it
     * from unused to used, leaving the 100 coupon unused.
     */
    @Test
    public void couponsAreListedByStateAndTheOrdersCouponTakesItsValueOff() {
        MainActivity main = coursesTab();
        main.findViewById(R.id.home_wode).performClick();
        YouHuiQuanActivity coupons = openCoupons(main);
        assertEquals(2, couponRows(coupons, 0).size());
        assertTrue(couponRows(coupons, 0).contains("¥200"));
        assertEquals("[¥50]", couponRows(coupons, 1).toString());
        assertEquals("[¥80]", couponRows(coupons, 2).toString());
        // The notice icon opens the coupon rules in a NiceDialog.
        coupons.findViewById(R.id.ivNotice).performClick();
        TestSupport.settle();
        assertTrue(isShowing(coupons, NiceDialog.class));

        // the order takes the 200 coupon off; paying by Alipay uses it (once the test pays the order)
        main.findViewById(R.id.home_kecheng).performClick();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        Intent orderIntent = buy(openPackage(main, packages, 1));
        ZYOrderDetailsActivity order = openOrder(orderIntent).get();
        // Waiting for the final amount means the coupon has already been applied when the discount
        // is read.
        TestSupport.waitFor(() -> "2480.00".equals(text(order, R.id.tvAllMoney)));
        assertEquals("200", text(order, R.id.tvYouHuiMoney));
        ShadowToast.reset();
        order.findViewById(R.id.pay_order_but).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The app's Alipay attempt leaves the order unpaid, so the test pays it here. The coupon
        // counts as used only after this.
        assertTrue(backend.payOrder(orderIntent.getStringExtra("OrderId")));
        // the title bar's back asks first; 确定 leaves the order screen
        order.findViewById(R.id.lnzt_jt_image).performClick();
        TestSupport.waitFor(() -> isShowing(order, ConfirmDialog.class));
        clickDialogButton(order, "确定");
        assertTrue(order.isFinishing());

        main.findViewById(R.id.home_wode).performClick();
        // A new coupon screen is built, so the lists are read fresh after the payment.
        YouHuiQuanActivity after = openCoupons(main);
        assertEquals("[¥100]", couponRows(after, 0).toString());
        assertEquals(2, couponRows(after, 1).size());
        assertTrue(couponRows(after, 1).contains("¥200"));
    }

    @Test
    public void addressesAreManagedFromAnOrderAndThePickedOneShowsOnIt() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        ActivityController<ZYOrderDetailsActivity> orderScreen = openOrder(buy(openPackage(main, packages, 1)));
        ZYOrderDetailsActivity order = orderScreen.get();
        // The order first shows the user's current default address, which is one of the two
        // addresses listed next.
        TestSupport.waitFor(() -> "广东省深圳市南山区科技园路1号".equals(text(order, R.id.tvAddressTitle)));
        order.findViewById(R.id.rlAddress).performClick();
        TestSupport.settle();
        ZYAddressListActivity list = Robolectric.buildActivity(ZYAddressListActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_address_list_rv);
        // The adapter is set only when the list's request answers, hence the null check.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        // add: the area from the stand-in's cities; an empty name is refused
        list.findViewById(R.id.activity_address_list_bt).performClick();
        TestSupport.settle();
        ZYNewAddressActivity add = Robolectric.buildActivity(ZYNewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        // The area row opens a picker dialog. 确定 accepts the picker's initial choice, which fills
        // the area field.
        add.findViewById(R.id.activity_area_ll).performClick();
        TestSupport.settle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市", text(add, R.id.activity_area_tv));
        ((EditText) add.findViewById(R.id.activity_phone_tv)).setText("13912345678");
        ((EditText) add.findViewById(R.id.activity_detailed_address)).setText("朝阳区建国路5号");
        // Saving without a receiver's name shows a toast and keeps the screen open.
        add.findViewById(R.id.top_title_right_save).performClick();
        TestSupport.waitFor(() -> "请输入收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.activity_consignee_tv)).setText("张华");
        add.findViewById(R.id.top_title_right_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        // Robolectric does not send a finished activity's result back to the activity that started
        // it. The test hands the list its own request Intent with result code 1001, and the list
        // then reloads to three rows.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1001, new Intent());
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The new address is listed at position 1.
        assertEquals("北京市北京市朝阳区建国路5号", rowText(rows, 1, R.id.item_address_detail));

        // edit it, then delete it
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_address_edit).performClick();
        TestSupport.settle();
        ZYNewAddressActivity edit = Robolectric.buildActivity(ZYNewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("张华", text(edit, R.id.activity_consignee_tv));
        ((EditText) edit.findViewById(R.id.activity_detailed_address)).setText("朝阳区建国路6号");
        edit.findViewById(R.id.top_title_right_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1001, new Intent());
        TestSupport.waitFor(() -> "北京市北京市朝阳区建国路6号".equals(rowText(rows, 1, R.id.item_address_detail)));
        // Deleting row 1 takes the list back to two rows.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_address_delete).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // pick Nanjing as the default: back on the order it is the address shown
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_address_default).performClick();
        TestSupport.waitFor(() -> "江苏省南京市玄武区中山路88号".equals(rowText(rows, 0, R.id.item_address_detail)));
        assertEquals("默认地址", rowText(rows, 0, R.id.item_address_default));
        // Taking the order screen through pause, stop, restart, start and resume repeats the path
        // of coming back from the address list. The address it shows is then the new default.
        orderScreen.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "江苏省南京市玄武区中山路88号".equals(text(order, R.id.tvAddressTitle)));
    }

    @Test
    public void boughtCoursesAndLivesAreThisUsersAndAPackageOpensItsChapters() {
        MainActivity main = coursesTab();
        RecyclerView packages = coursePage(main, 0).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        // Paying package 3's order directly makes it one of the user's courses without going
        // through the app's payment.
        assertTrue(backend.payOrder(buy(openPackage(main, packages, 3)).getStringExtra("OrderId")));

        // Page 2 lists bought packages and page 3 lists the user's lives.
        RecyclerView bought = coursePage(main, 2).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> bought.getAdapter().getItemCount() == 2);
        assertTrue(texts(bought).containsAll(java.util.Arrays.asList("一建工程经济精讲班", "一建全科超钻班")));
        RecyclerView lives = coursePage(main, 3).getView().findViewById(R.id.rvCourse);
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() == 2);
        List<String> liveTexts = texts(lives);
        assertTrue(liveTexts.toString(), liveTexts.containsAll(java.util.Arrays.asList(
                "工程经济直播精讲（一）", "直播回放", "工程经济直播精讲（二）", "已预约")));

        // the bought package's chapters, by subject and class type
        coursePage(main, 2);
        bought.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlreadyBugActivity chapters = Robolectric.buildActivity(AlreadyBugActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ExpandableListView tree = chapters.findViewById(R.id.exlListView);
        // The chapter tree fills only after its request answers. Group 1's children exist as views
        // only once it is expanded, so they are collected after the expand and settle.
        TestSupport.waitFor(() -> tree.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("一建全科", text(chapters, R.id.tvTitle));
        tree.expandGroup(1);
        TestSupport.settle();
        assertTrue(texts(tree).toString(), texts(tree).containsAll(java.util.Arrays.asList("工程经济", "机电工程", "基础精讲班")));

        // 我的课程 shows the same two pages
        main.findViewById(R.id.tvMyCourse).performClick();
        TestSupport.settle();
        ZYMyCurriculumActivity mine = Robolectric.buildActivity(ZYMyCurriculumActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> shownList(mine, R.id.rvCourse).getAdapter().getItemCount() == 2);
    }

    // ---------------------------------------------------------------- helpers

    /** Order screens listen for WeChat's answer on the shared EventBus: close them after each test. */
    private final List<ActivityController<ZYOrderDetailsActivity>> orderScreens = new ArrayList<>();

    /**
     * JUnit builds a new test instance for each test, so this list holds only the screens the
     * finished test opened.
     */
    @After
    public void closeOrderScreens() {
        for (ActivityController<ZYOrderDetailsActivity> screen : orderScreens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Every order screen goes through here, so none is left out of the teardown.
     */
    private ActivityController<ZYOrderDetailsActivity> openOrder(Intent orderIntent) {
        ActivityController<ZYOrderDetailsActivity> screen = Robolectric.buildActivity(ZYOrderDetailsActivity.class, orderIntent).setup();
        orderScreens.add(screen);
        return screen;
    }

    /**
     * Works only for a row that is laid out. Otherwise the view holder is null and this throws.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Searches the tree depth first, clicks the first TextView whose text equals the label, and
     * fails the test if none matches.
     */
    private static void clickText(View root, String label) {
        for (View view : views(root)) {
            if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
                view.performClick();
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static YouHuiQuanActivity openCoupons(MainActivity main) {
        // The first settle finishes any pending tab switch before the click. The wait covers the
        // ViewPager, which gets its adapter only once the coupons load.
        TestSupport.settle();
        main.findViewById(R.id.tvMySale).performClick();
        TestSupport.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        YouHuiQuanActivity coupons = Robolectric.buildActivity(YouHuiQuanActivity.class, started).setup().get();
        TestSupport.waitFor(() -> ((ViewPager) coupons.findViewById(R.id.viewPager)).getAdapter() != null);
        TestSupport.settle();
        return coupons;
    }

    /** The amounts of one coupon tab (0 未使用, 1 已使用, 2 已过期). */
    private static List<String> couponRows(YouHuiQuanActivity coupons, int tab) {
        ViewPager pages = coupons.findViewById(R.id.viewPager);
        // Each of the tab's rows is read through its view holder, so every row must be laid out.
        RecyclerView list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.rvYouHui);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            amounts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_you_hui_quan_money)).getText().toString());
        }
        return amounts;
    }

    /** The list with this id that is on screen (pages hidden behind tabs have one too). */
    private static RecyclerView shownList(android.app.Activity activity, int id) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view.getId() == id && view.isShown()) {
                return (RecyclerView) view;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** Taps 立即购买 on a details screen: the order screen's Intent it starts. */
    private static Intent buy(ZYCourseDetailsActivity details) {
        details.findViewById(R.id.purchase).performClick();
        // A lambda cannot assign a local variable, so the one-slot array carries the started
        // Intent out of the polling condition. The order screen is expected to open in state "0".
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(ZYOrderDetailsActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("0", started[0].getStringExtra("State"));
        return started[0];
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the button with this text in the dialog fragment showing. */
    private static void clickDialogButton(android.support.v4.app.FragmentActivity activity, String label) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) {
                for (View view : views(((DialogFragment) fragment).getDialog().getWindow().getDecorView())) {
                    if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
                        view.performClick();
                        TestSupport.settle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Lists the root and all its descendants in pre-order.
     */
    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps a package of the catalogue and opens the details screen with the Intent it starts. */
    private static ZYCourseDetailsActivity openPackage(MainActivity main, RecyclerView packages, int position) {
        // The details screen is built from the Intent the row click starts, and settle lets its
        // package request answer.
        packages.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ZYCourseDetailsActivity details = Robolectric.buildActivity(ZYCourseDetailsActivity.class, started).setup().get();
        TestSupport.settle();
        return details;
    }

    private static boolean isShowing(android.support.v4.app.FragmentActivity activity, Class<?> dialogClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a dialog fragment of the given class whose dialog is currently showing counts.
            if (dialogClass.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static Fragment coursePage(MainActivity main, int index) {
        ViewPager pages = main.findViewById(R.id.vpCourse);
        // Selecting the page before returning it lets the pager create the page's fragment and
        // start its load. settle runs that work.
        pages.setCurrentItem(index);
        TestSupport.settle();
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    /** Every text under the view, shown or not. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

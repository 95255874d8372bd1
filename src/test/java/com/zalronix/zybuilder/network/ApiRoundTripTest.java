/*
 * The test builds a past-mock-exam list request the way the app does, with JsonParams and the
 * Retrofit service from ApiClient, and sends it to the Backend. The reply passes through
 * ApiObserver and BeanResponseCallback into a Recorder, which logs each view callback as one
 * string. call() subscribes on the io scheduler and observes on the main looper, then pumps
 * Robolectric's main looper until "finish" appears. Each assertion therefore compares the exact
 * order of callbacks for a valid key, a stale key and an unknown exam level.
 */
package com.zalronix.zybuilder.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalronix.zybuilder.httpbean.BeforeModeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A request built the app's way (JsonParams req, the Retrofit service from ApiClient) reaches the
 * backend stand-in, which answers from its state; the reply is judged the app's way
 * (ApiObserver + BeanResponseCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    private final Backend backend = Backend.get();

    @Before
    public void pointAppAtBackend() {
        // This runs before every test, ahead of any call(), so each request built in the test goes
        // to backend.apiBaseUrl(); the reset that follows runs before each test as well.
        System.setProperty("zybuilder.api.base.url", backend.apiBaseUrl());
        backend.reset();
    }

    @Test
    public void pastMockTestsReplyIsJudgedTheAppsWay() throws Exception {
        User user = backend.user("13800000001");

        // With a valid key, the event log is exactly success then finish: this path never reports
        // start or result.
        Recorder ok = call(user.UserGroupId, user.AuthKey, 3);
        assertEquals("[success, finish]", ok.events.toString());
        // joined: the user's hand-ins, newest first (the 3rd handed in late: a make-up)
        BeforeModeBean.DataBeans lists = ok.bean.getData().get(0);
        assertEquals(2, lists.getYiCanYu().size());
        assertEquals("2026年一级建造师第三次模考大赛·建设工程法规及相关知识", lists.getYiCanYu().get(0).getPaperName());
        assertEquals("90.00", lists.getYiCanYu().get(0).getDeFen());
        assertEquals(1, lists.getYiCanYu().get(0).getIsBuKao());
        assertEquals("2026年一级建造师第一次模考大赛·建设工程经济", lists.getYiCanYu().get(1).getPaperName());
        assertEquals(75, lists.getYiCanYu().get(1).getQunZhanPingJunFen());
        // not joined: the ended contest the user skipped
        assertEquals("2026年一级建造师第二次模考大赛·建设工程项目管理",
                lists.getWeiCanYu().get(lists.getWeiCanYu().size() - 1).getPaperName());

        // Only the key differs here, so login expiry is reported through onLoginExpired with the
        // server's text, and bean stays null.
        Recorder expired = call(user.UserGroupId, "stale-key", 3);
        assertNull(expired.bean);
        assertEquals("[message 登录已过期，请重新登录, finish]", expired.events.toString());

        // An unknown DirectoryId of 9 goes to onRequestError rather than onLoginExpired.
        Recorder unknownLevel = call(user.UserGroupId, user.AuthKey, 9);
        assertEquals("[error 考试类别不存在, finish]", unknownLevel.events.toString());
    }

    private Recorder call(String userGroupId, String authKey, int directoryId) throws InterruptedException {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", userGroupId);
        params.putString("UserAuthKey", authKey);
        params.putInt("DirectoryId", directoryId);
        Recorder view = new Recorder();
        // The timestamp and the encoded form of the same params are both passed, as the app's
        // calls pass them.
        ApiClient.getApiService().getWangQiMoKaoList(params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<>(view)));
        // The loop allows at most 200 rounds of 25 ms, about 5 s. Each idle() runs the main-thread
        // tasks that observeOn posted, and the loop stops as soon as "finish" is logged.
        for (int i = 0; i < 200 && !view.events.contains("finish"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", view.events.contains("finish"));
        return view;
    }

    /** Records what the view side is told. */
    private static class Recorder implements ResultCallback<BeforeModeBean> {
        /**
         * Entries are kept in call order; the list's toString, for example "[success, finish]", is
         * what the tests compare.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Only onRequestSuccess sets this field, so it stays null on every other path.
         */
        BeforeModeBean bean;

        @Override public void onResult(Object tag, BeforeModeBean data) { events.add("result"); }
        @Override public void onRequestStart() { events.add("start"); }
        @Override public void onRequestSuccess(BeforeModeBean result) { bean = result; events.add("success"); }
        @Override public void onLoginExpired(String message) { events.add("message " + message); }
        @Override public void onWarning(String warning) { events.add("warning " + warning); }
        @Override public void onRequestError(String error) { events.add("error " + error); }
        @Override public void onRequestFinish() { events.add("finish"); }
        @Override public void onMessageRes(int msgResId) { events.add("page " + msgResId); }
    }
}

package tmp_libstubs;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmengProbeTest {
    static void step(String s, Runnable r) {
        try { r.run(); System.out.println("PROBE OK   " + s); }
        catch (Throwable t) { System.out.println("PROBE FAIL " + s + " -> " + t); t.printStackTrace(System.out); }
    }

    @Test public void analyticsNoInit() {
        final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        step("MobclickAgent.onResume(no init)", () -> MobclickAgent.onResume(a));
        step("onPageStart", () -> MobclickAgent.onPageStart("X"));
        step("onEvent", () -> MobclickAgent.onEvent(a, "login"));
        step("onPageEnd", () -> MobclickAgent.onPageEnd("X"));
        step("onPause", () -> MobclickAgent.onPause(a));
        step("idle", () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test public void analyticsInit() {
        final Application app = RuntimeEnvironment.getApplication();
        step("UMConfigure.preInit", () -> UMConfigure.preInit(app, "5a000000a40fa3000000000a", "test"));
        step("UMConfigure.init", () -> UMConfigure.init(app, "5a000000a40fa3000000000a", "test", UMConfigure.DEVICE_TYPE_PHONE, "secret"));
        final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        step("MobclickAgent.onResume(init)", () -> MobclickAgent.onResume(a));
        step("onEvent", () -> MobclickAgent.onEvent(a, "login"));
        step("onPause", () -> MobclickAgent.onPause(a));
        step("idle", () -> shadowOf(Looper.getMainLooper()).idle());
        try { Thread.sleep(1500); } catch (InterruptedException e) {}
        step("idle2", () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test public void push() {
        final Application app = RuntimeEnvironment.getApplication();
        final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final PushAgent[] p = new PushAgent[1];
        step("PushAgent.getInstance", () -> p[0] = PushAgent.getInstance(a));
        if (p[0] == null) return;
        step("onAppStart", () -> p[0].onAppStart());
        step("enable", () -> p[0].enable(new IUmengCallback() {
            public void onSuccess() { System.out.println("PROBE enable onSuccess"); }
            public void onFailure(String s, String s1) { System.out.println("PROBE enable onFailure " + s + " " + s1); }
        }));
        step("disable", () -> p[0].disable(new IUmengCallback() {
            public void onSuccess() { System.out.println("PROBE disable onSuccess"); }
            public void onFailure(String s, String s1) { System.out.println("PROBE disable onFailure " + s + " " + s1); }
        }));
        step("addAlias", () -> p[0].addAlias("12", "UsersGroupId", new UTrack.ICallBack() {
            public void onMessage(boolean ok, String m) { System.out.println("PROBE addAlias " + ok + " " + m); }
        }));
        step("deleteAlias", () -> p[0].deleteAlias("12", "UsersGroupId", new UTrack.ICallBack() {
            public void onMessage(boolean ok, String m) { System.out.println("PROBE deleteAlias " + ok + " " + m); }
        }));
        step("idle", () -> shadowOf(Looper.getMainLooper()).idle());
        try { Thread.sleep(2000); } catch (InterruptedException e) {}
        step("idle2", () -> shadowOf(Looper.getMainLooper()).idle());
    }
}

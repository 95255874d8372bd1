package com.zalronix.zybuilder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronix.zybuilder.activity.MainActivity;
import com.zalronix.zybuilder.network.RequestLifecycleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.disposables.Disposable;

/**
 * What the tests share: the backend stand-in the app is pointed at, waiting for its replies, and
 * reading what a screen shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in (once), restores its seed state and points the app at it. */
    public static Backend backend() {
        cancelEarlierRequests();
        Backend backend = Backend.get();
        System.setProperty("zybuilder.api.base.url", backend.apiBaseUrl());
        System.setProperty("zybuilder.web.url", backend.url().replaceAll("/$", ""));
        System.setProperty("zybuilder.image.url", backend.url().replaceAll("/$", ""));
        System.setProperty("zybuilder.head.image.url", backend.url().replaceAll("/$", ""));
        System.setProperty("zybuilder.course.image.url", backend.url().replaceAll("/$", ""));
        backend.reset();
        clearFileProviderRoots();
        enableClicks();
        return backend;
    }

    /**
     * A request an earlier test left running must not answer into this one: a late "login expired"
     * reply would log this test's user out. Every request is registered with the app's
     * RequestLifecycleManager; dispose them all.
     */
    @SuppressWarnings("unchecked")
    private static void cancelEarlierRequests() {
        RequestLifecycleManager manager = RequestLifecycleManager.getInstance();
        try {
            java.lang.reflect.Field field = RequestLifecycleManager.class.getDeclaredField("callbacks");
            field.setAccessible(true);
            for (Object request : ((java.util.Map<?, ?>) field.get(manager)).values()) {
                Disposable disposable = ((java.lang.ref.WeakReference<Disposable>) request).get();
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        manager.clearAll();
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, while every test gets new
     * folders: forget them.
     */
    private static void clearFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife ignores clicks until the frame after a click: a click that ends one test would
     * swallow the first click of the next.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background requests go on meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the background requests finish and their replies reach the screen. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's launcher intent, from the manifest. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** MainActivity started from the launcher intent, its first requests answered. */
    public static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        settle();
        return main;
    }

    /** The first ViewPager in a view's tree (a banner's pages), or null. */
    public static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, top to bottom, left to right. */
    public static List<String> visibleTexts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        views.sort((a, b) -> {
            Rect ra = new Rect();
            Rect rb = new Rect();
            a.getGlobalVisibleRect(ra);
            b.getGlobalVisibleRect(rb);
            return ra.top != rb.top ? Integer.compare(ra.top, rb.top) : Integer.compare(ra.left, rb.left);
        });
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

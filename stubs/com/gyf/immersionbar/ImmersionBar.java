// Stand-in for com.gyf.immersionbar (ImmersionBar 3.0.x, support era; Maven Central serves only the
// AndroidX 3.2.x under another group): own code, written from the project's callers.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status-bar styling for an activity (or the activity of a fragment) through the platform Window:
 * the bar's colour (transparent unless statusBarColor is given), dark or light icons, whether the
 * content fits below the bar or is laid out under it, the keyboard resizing the window, and a
 * title-bar view padded down by the bar's height when the content goes under the bar.
 * Chain the settings, then call {@link #init()}. Below Android 5.0 it leaves the window as it is.
 */
public class ImmersionBar {
    /** titleBar views already padded: view -> {original paddingTop, original height}. */
    private static final Map<View, int[]> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private boolean darkFont;
    private int statusBarColorRes;
    private boolean fits;
    private boolean keyboardEnable;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Dark status-bar icons need Android 6.0. */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Back to the defaults: transparent bar, light icons, content under the bar. */
    public ImmersionBar reset() {
        darkFont = false;
        statusBarColorRes = 0;
        fits = false;
        keyboardEnable = false;
        titleBar = null;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    /** @param statusBarColor a colour resource id */
    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColorRes = statusBarColor;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColorRes != 0
                ? ContextCompat.getColor(activity, statusBarColorRes) : Color.TRANSPARENT);

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int under = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = fits ? flags & ~under : flags | under;
        if (darkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            ViewCompat.requestApplyInsets(root);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (titleBar != null) {
            padTitleBar(fits ? 0 : statusBarHeight());
        }
    }

    private void padTitleBar(int extra) {
        int[] original = PADDED.get(titleBar);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (original == null) {
            original = new int[]{titleBar.getPaddingTop(), lp != null ? lp.height : 0};
            PADDED.put(titleBar, original);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), original[0] + extra,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        if (lp != null && original[1] > 0) {
            lp.height = original[1] + extra;
            titleBar.setLayoutParams(lp);
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

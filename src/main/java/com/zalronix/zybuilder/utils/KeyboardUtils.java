package com.zalronix.zybuilder.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, by watching how much of the window stays visible.
 */
public class KeyboardUtils {

    public interface KeyboardVisibilityListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /**
     * A covered part above 1/4 of the window counts as a keyboard; the listener hears each change
     * once, with the keyboard height (0 when hidden).
     */
    public static void addVisibilityListener(Activity activity, final KeyboardVisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int total = root.getRootView().getHeight();
                int covered = total - visible.bottom;
                boolean nowShown = covered > total / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        listener.onKeyboardShown(covered);
                    } else {
                        listener.onKeyboardHidden(0);
                    }
                }
            }
        });
    }
}

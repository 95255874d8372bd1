// Stand-in for com.app.hubert.guide (NewbieGuide 2.x by huburt-Hu; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Puts a guide over the activity's window, one page at a time: a tap anywhere (or on one of the
 * page's "next" views) goes to the next page, and after the last one the overlay is removed.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private static final int BACKGROUND = 0xb2000000;

    private final Builder builder;
    private final Activity activity;
    private GuideLayout layout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
    }

    public void show() {
        if (activity == null || builder.guidePages.isEmpty()) {
            return;
        }
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final int shown = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                layout = new GuideLayout(activity);
                decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                current = 0;
                showPage();
                sp.edit().putInt(builder.label, shown + 1).apply();
            }
        });
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }

    private void showPage() {
        GuidePage page = builder.guidePages.get(current);
        layout.setPage(page);
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(current);
        }
    }

    private void next() {
        if (current < builder.guidePages.size() - 1) {
            current++;
            showPage();
        } else {
            remove();
        }
    }

    /** The overlay: a dimmed backdrop with holes over the highlighted views, and the page layout. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        }

        void setPage(GuidePage page) {
            this.page = page;
            removeAllViews();
            if (page.getLayoutResId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, false);
                addView(content);
                for (int id : page.getClickToNextIds()) {
                    View v = content.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                next();
                            }
                        });
                    }
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(BACKGROUND);
            if (page == null) {
                return;
            }
            int[] own = new int[2];
            getLocationInWindow(own);
            int[] at = new int[2];
            for (View v : page.getHighLights()) {
                v.getLocationInWindow(at);
                float left = at[0] - own[0];
                float top = at[1] - own[1];
                canvas.drawRect(new RectF(left, top, left + v.getWidth(), top + v.getHeight()), clear);
            }
        }
    }
}

/*
 * Pull-up is layered over PtrFrameLayout's pull-down. While canLoadMore holds, dispatchTouchEvent
 * tracks each move: once the finger passes the touch slop upward and the handler agrees, it
 * cancels the parent's gesture and lifts content and footer together through setFooterOffset. On
 * release it either starts a load, holding the footer at its height, or animates back to 0. The
 * loadingMore flag ties the paths together: it blocks pull-down in the wrapped handler and blocks
 * new pulls. Only finishLoadMore clears it, and that runs from the refresh-complete UI callback.
 */
package com.zalronix.zybuilder.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull down to refresh (the PtrFrameLayout header) and, with a footer view, pull up at the end of
 * the content to load more. {@link #setMode} picks which of the two are on; a
 * {@link PtrDefaultHandler2} hears both. refreshComplete() ends either one.
 */
public class PtrClassicRefreshLayout extends PtrFrameLayout {

    /**
     * NONE turns both gestures off, REFRESH allows only pull-down, LOAD_MORE only pull-up and BOTH
     * allows both; checkCanDoRefresh and canLoadMore read it.
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /**
     * Handler of both gestures: onRefreshBegin on pull down, onLoadMoreBegin on pull up. Load
     * more is possible once the content cannot scroll further down.
     */
    public static abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

        /**
         * Called once per load from startLoadMore, after the footer has heard onUIRefreshBegin;
         * the load lasts until refreshComplete() is called.
         */
        public abstract void onLoadMoreBegin(PtrFrameLayout frame);

        /**
         * The default allows pull-up only when canScrollVertically(1) is false, so the content is
         * already at its end; override it for another rule.
         */
        public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
            return !content.canScrollVertically(1);
        }
    }

    /** How far the finger moves per pixel the footer moves. */
    private static final float RESISTANCE = 1.7f;
    /**
     * Milliseconds for every footer animation, both sliding back to 0 and settling at the footer
     * height.
     */
    private static final int DURATION = 200;

    /**
     * REFRESH by default, so the layout acts like a plain PtrFrameLayout until setMode enables
     * pull-up.
     */
    private Mode mode = Mode.REFRESH;
    private View footerView;
    /**
     * The caller's handler, unwrapped; the load-more path casts it to PtrDefaultHandler2, while
     * super only gets the wrapper.
     */
    private PtrHandler ptrHandler;
    private int touchSlop;
    /**
     * Y of the last event used; dy is measured from it.
     */
    private float lastY;
    /**
     * True from the move that crosses the slop until up or cancel; while true, moves are consumed
     * here.
     */
    private boolean pullingUp;
    /**
     * True from startLoadMore until finishLoadMore.
     */
    private boolean loadingMore;
    /**
     * Pixels that content and footer are lifted: 0 at rest, the footer height while loading, up to
     * twice that while dragging.
     */
    private float footerOffset;
    /**
     * The single footer animation; it is cancelled before a new one starts or when a drag takes
     * over.
     */
    private ValueAnimator animator;

    public PtrClassicRefreshLayout(Context context) {
        this(context, null);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The smallest upward move, in pixels, that counts as a pull-up.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // refreshComplete() is final in PtrFrameLayout; its UI callback ends a load more too.
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // finishLoadMore returns at once unless a load is running, so a normal pull-down
                // completing leaves the footer alone.
                finishLoadMore();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * The view shown under the content while pulling up; a PtrUIHandler footer hears prepare,
     * begin, complete and reset of the load more.
     */
    public void setFooterView(View footer) {
        // The old footer is removed first, so the layout keeps only one footer child.
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        // Full width, own height; onMeasure and onLayout below measure it and place it under the
        // content.
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public void setPtrHandler(final PtrHandler handler) {
        ptrHandler = handler;
        super.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down only in REFRESH or BOTH and never during a load more, so the two
                // cannot run at once; after that the caller's handler decides.
                return (mode == Mode.REFRESH || mode == Mode.BOTH) && !loadingMore
                        && handler.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.onRefreshBegin(frame);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (footerView != null) {
            // Just under the bottom edge; pulling up slides it in.
            int top = getMeasuredHeight() - getPaddingBottom();
            // Example: height 1000, no padding, footer 120 tall: it sits at 1000..1120, and an
            // offset of 120 moves it to 880..1000.
            footerView.layout(getPaddingLeft(), top, getPaddingLeft() + footerView.getMeasuredWidth(),
                    top + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without load more, every event goes straight to PtrFrameLayout, which still handles
        // pull-down.
        if (!canLoadMore()) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; before pullingUp, lastY stays at the down
                // point, so dy is the whole travel since the touch began.
                float dy = lastY - e.getY();
                if (!pullingUp) {
                    if (dy > touchSlop && ((PtrDefaultHandler2) ptrHandler).checkCanDoLoadMore(this, mContent, footerView)) {
                        pullingUp = true;
                        if (animator != null) {
                            animator.cancel();
                        }
                        // Restarting from here keeps the slop distance out of the footer offset.
                        lastY = e.getY();
                        // The parent and the content get this gesture as a cancel, so they stop
                        // scrolling or pressing before this layout takes the moves.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (footerView instanceof PtrUIHandler) {
                            ((PtrUIHandler) footerView).onUIRefreshPrepare(this);
                        }
                    }
                    // Under the slop, the move still falls through to super.
                    break;
                }
                lastY = e.getY();
                // Clamped to 0..twice the footer height; e.g. footer 100, finger up 170 px gives
                // 170 / 1.7 = +100 offset.
                float max = footerView.getHeight() * 2;
                setFooterOffset(Math.max(0, Math.min(max, footerOffset + dy / RESISTANCE)));
                // Consumed, so super sees no moves while pulling.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingUp) {
                    pullingUp = false;
                    // A load starts only with the footer fully out; the height check stops an
                    // unmeasured footer (0 >= 0) from starting one.
                    if (footerOffset >= footerView.getHeight() && footerView.getHeight() > 0) {
                        startLoadMore();
                    } else {
                        animateFooterTo(0, true);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canLoadMore() {
        // Also refused while a pull-down refresh or a load more is already running.
        return footerView != null && mContent != null && isEnabled() && !loadingMore && !isRefreshing()
                && (mode == Mode.LOAD_MORE || mode == Mode.BOTH) && ptrHandler instanceof PtrDefaultHandler2;
    }

    private void startLoadMore() {
        // Set before the animation and the callbacks, so checkCanDoRefresh and onAnimationEnd
        // already see the load.
        loadingMore = true;
        // resetWhenDone is false so the footer stays in its loading state once settled.
        animateFooterTo(footerView.getHeight(), false);
        if (footerView instanceof PtrUIHandler) {
            ((PtrUIHandler) footerView).onUIRefreshBegin(this);
        }
        ((PtrDefaultHandler2) ptrHandler).onLoadMoreBegin(this);
    }

    private void finishLoadMore() {
        // Runs on every refresh completion; the guard skips it unless a load more is active.
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (footerView instanceof PtrUIHandler) {
            ((PtrUIHandler) footerView).onUIRefreshComplete(this);
        }
        animateFooterTo(0, true);
    }

    private void animateFooterTo(float target, final boolean resetWhenDone) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted drag or animation goes on without a
        // jump.
        animator = ValueAnimator.ofFloat(footerOffset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFooterOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation still ends here; the reset is skipped if a load started
                // meanwhile.
                if (resetWhenDone && !loadingMore && footerView instanceof PtrUIHandler) {
                    ((PtrUIHandler) footerView).onUIReset(PtrClassicRefreshLayout.this);
                }
            }
        });
        animator.start();
    }

    private void setFooterOffset(float offset) {
        footerOffset = offset;
        // Content and footer move up by the same amount, so the footer stays just below the
        // content.
        mContent.setTranslationY(-offset);
        footerView.setTranslationY(-offset);
    }
}

package com.zalronix.zybuilder.helper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 页面状态帮助类: 在内容 View 的位置上显示 "空数据" / "出错" 提示, 或恢复内容.
 * <p>
 * The state view is added once, next to the content and with a copy of its layout params, so it
 * takes the content's place. A content whose parent cannot hold such a sibling (a pull-to-refresh
 * frame, a scroll view ...) is replaced in this role by the nearest ancestor whose parent can.
 */
public class PageStateHelper {

    private View contentView;
    private TextView stateView;

    public PageStateHelper(View view) {
        View target = view;
        while (target.getParent() instanceof ViewGroup && !canHoldSibling((ViewGroup) target.getParent())) {
            target = (View) target.getParent();
        }
        this.contentView = target;
    }

    private static boolean canHoldSibling(ViewGroup parent) {
        return parent instanceof FrameLayout || parent instanceof RelativeLayout || parent instanceof LinearLayout;
    }

    public void showContent() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    public void showEmpty(String message) {
        showState(message, R.color.page_state_empty_text);
    }

    public void showError(String message) {
        showState(message, R.color.page_state_error_text);
    }

    private void showState(String message, int colorRes) {
        ensureStateView();
        stateView.setText(message);
        stateView.setTextColor(stateView.getResources().getColor(colorRes));
        stateView.setVisibility(View.VISIBLE);
        // In a LinearLayout the state view sits after the content and only takes its place when
        // the content is gone; in a frame or relative layout it lies on top of it.
        if (contentView.getParent() instanceof LinearLayout) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        stateView = new TextView(contentView.getContext());
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextSize(15);
        stateView.setBackgroundColor(stateView.getResources().getColor(R.color.page_state_background));
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        ViewGroup.LayoutParams copy;
        if (params instanceof RelativeLayout.LayoutParams) {
            copy = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        } else if (params instanceof LinearLayout.LayoutParams) {
            copy = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
        } else if (params instanceof FrameLayout.LayoutParams) {
            copy = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            copy = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        } else {
            copy = new ViewGroup.LayoutParams(params);
        }
        parent.addView(stateView, parent.indexOfChild(contentView) + 1, copy);
    }
}

package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局: 布局中写在它里面的子 View 是 "内容". showEmpty 隐藏内容并显示空数据视图
 * (view_multiple_status_empty, 文字在 empty_view_tv 中), showContent 恢复内容.
 */
public class MultipleStatusView extends RelativeLayout {

    private View emptyView;
    /**
     * Content children that were visible when the empty view came up; showContent shows exactly
     * these again, so children the screen had hidden itself stay hidden.
     */
    private List<View> hiddenContent = new ArrayList<>();

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_multiple_status_empty, this, false);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText(R.string.status_empty);
        emptyView.setVisibility(VISIBLE);
    }

    public void showEmpty(String message) {
        showEmpty();
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText(message);
    }

    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        for (View child : hiddenContent) {
            child.setVisibility(VISIBLE);
        }
        hiddenContent.clear();
    }
}

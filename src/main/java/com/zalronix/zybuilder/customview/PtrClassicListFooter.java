/*
 * Turns the pull-to-refresh header into a pull-up footer by swapping in four different status
 * strings after the header has built its views.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;

import com.zalronix.zybuilder.R;

/**
 * 上拉加载更多的底部视图: 与 PtrClassicListHeader 相同, 文字为 "上拉加载更多" /
 * "释放立即加载" / "正在加载..." / "加载完成".
 */
public class PtrClassicListFooter extends PtrClassicListHeader {

    public PtrClassicListFooter(Context context) {
        super(context);
        pullText = R.string.ptr_pull_up;
        releaseText = R.string.ptr_release_to_load;
        loadingText = R.string.ptr_loading;
        completeText = R.string.ptr_load_complete;
        // Reapplies the pull text, because the super constructor already showed the header's pull
        // text before these fields were replaced.
        onUIReset(null);
    }
}

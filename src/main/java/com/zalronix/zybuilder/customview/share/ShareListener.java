/*
 * Callback through which a share panel hands its caller the chosen ShareBean.
 */
package com.zalronix.zybuilder.customview.share;

import com.zalronix.zybuilder.httpbean.ShareBean;

/**
 * 分享面板中选中一个平台
 */
public interface ShareListener {
    void onShare(ShareBean shareBean);
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 发现 (资讯列表): each page arrives through onRequestSuccess as a FoundBean.
 */
public interface FoundContract {

    interface FoundView extends ResultCallback {
    }
}

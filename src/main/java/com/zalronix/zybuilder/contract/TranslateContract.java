/*
 * Marking a message as read answers with a ZYIsTranslate, which is passed to the view's
 * onTranslateResult.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYIsTranslate;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 消息设为已读
 */
public interface TranslateContract {

    interface TranslateView extends ResultCallback {
        void onTranslateResult(ZYIsTranslate httpResult);
    }
}

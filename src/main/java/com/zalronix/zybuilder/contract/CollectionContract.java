/*
 * Declares one listener that serves the collection and history screens. History arrives as a
 * ZYHistoricalTest and collected questions as ZYCollectionDetails, each through its own method,
 * and the listener also inherits the ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 收藏、错题和做题记录 (CollectionItemPresenter). The collect/wrong counts (CollectAndErrorBean)
 * arrive through onRequestSuccess.
 */
public interface CollectionContract {

    interface OnDataListener extends ResultCallback {

        /**
         * 做题记录
         */
        void onHistoryLoaded(ZYHistoricalTest test);

        /**
         * 按试卷分组的收藏试题
         */
        void onCollectionDetails(ZYCollectionDetails details);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 相关试卷: the papers that go with a lesson.
 */
public interface SubjectContract {

    interface SubjectView extends ResultCallback {

        /**
         * A PlaySubjectBean.
         */
        void onDataLoaded(Object data);

        void onDataLoadedPair(Object tag, Object data);
    }
}

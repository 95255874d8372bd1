/*
 * Wrong-question records reach the listener as a single ZYErrorSubject, beside the inherited
 * ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYErrorSubject;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 错题记录 (SubjectPresenter.loadErrorSubject, ErrorRecordUpdater)
 */
public interface SubjectDataApi {

    interface SubjectDataListener extends ResultCallback {

        /**
         * 按试卷分组的错题
         */
        void onErrorSubjectLoaded(ZYErrorSubject data);
    }
}

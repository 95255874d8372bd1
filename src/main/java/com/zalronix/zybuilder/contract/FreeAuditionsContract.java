package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYFreeAuditionsBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 免费试听: the trial lessons of a level and subject.
 */
public interface FreeAuditionsContract {

    interface FreeAuditionsView extends ResultCallback {

        void onLessonsLoaded(ZYFreeAuditionsBean lessons);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 课程首页: the live sessions and course packages of one level, and live reservations.
 */
public interface CourseContract {

    interface CourseView extends ResultCallback {

        /**
         * A CourseBean for the list, or an EmptyBean once a reservation is made.
         */
        void onDataLoaded(Object data);

        void onExtraResult(Object tag, Object data);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 已购课程: the bought packages and their recorded-course tree (科目 -> 班型).
 */
public interface BugContract {

    interface BugView extends ResultCallback {

        /**
         * The subject -> class type tree of the bought recorded courses.
         */
        void onRecordingLoaded(ZYRecordingBean recordings);

        /**
         * The bought packages, in getData().getAPI_KeChengAllList().
         */
        void onFreeClassLoaded(ZYFreeClassBean courses);

        void onEventData(Object data);

        void onEventData2(Object tag, Object data);
    }
}

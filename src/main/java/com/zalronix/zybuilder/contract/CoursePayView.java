package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYPayBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 课程详情: the package details and the share record (a free package is enrolled by it).
 */
public interface CoursePayView {

    interface PayCallback extends ResultCallback {

        void onPayBeanLoaded(ZYPayBean course);

        /**
         * The share was recorded; Result "true".
         */
        void onEmptyBeanLoaded(EmptyBean bean);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 免费课: the open live classes and trial subjects of a level, and live reservations.
 */
public interface FreeClassContract {

    interface FreeClassView extends ResultCallback {

        void onFreeClassLoaded(ZYFreeClassBean freeClass);

        /**
         * A reservation was made.
         */
        void onEmptyLoaded(EmptyBean bean);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYMyLiveClassBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 已购直播: the live classes of the user's bought packages.
 */
public interface LiveClassContract {

    interface LiveClassView extends ResultCallback {

        void onLiveClassLoaded(ZYMyLiveClassBean liveClasses);
    }
}

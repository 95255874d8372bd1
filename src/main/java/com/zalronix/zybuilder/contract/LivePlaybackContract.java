package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 直播回放: the replays of a level by subject and class type.
 */
public interface LivePlaybackContract {

    interface LivePlaybackView extends ResultCallback {

        void onRecordingLoaded(ZYRecordingBean recordings);
    }
}

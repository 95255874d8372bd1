package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 课时列表 (录播课的课时、直播回放的课时) 的回调.
 */
public interface AddressDeleteContract {

    interface AddressDeleteCallback extends ResultCallback {

        /**
         * The lessons asked for, with their play addresses; Result "false" carries the reason in
         * errMsg.
         */
        void onLessonsLoaded(ZYPlayLuBoBean lessons);
    }
}

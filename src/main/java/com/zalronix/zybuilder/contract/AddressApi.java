package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 学习时长上传 (直播/点播观看时长、播放记录) 的回调; the reply is the generic result bean
 * ZYAddressDelete.
 */
public interface AddressApi {

    interface AddressCallback extends ResultCallback {

        /**
         * The server's answer to an upload; Result "false" means it was not stored.
         */
        void onStudyTimeUploaded(ZYAddressDelete result);
    }
}

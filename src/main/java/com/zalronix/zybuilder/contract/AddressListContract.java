package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYGetAddressList;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 收货地址列表
 */
public interface AddressListContract {

    interface View2 extends ResultCallback {
        /**
         * Also gets the reply with errCode "1004" (no address yet).
         */
        void showAddressList(ZYGetAddressList address);
    }
}

/*
 * Declares the view callback for adding or editing an address, whose saved result arrives as a
 * ZYAddAddress.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddAddress;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 新增 / 编辑收货地址
 */
public interface AddAddressContract {

    interface AddAddressView extends ResultCallback {
        void onAddressAdded(ZYAddAddress bean);
    }
}

/*
 * Setting a default address reports through View2, which does not extend ResultCallback and so
 * declares its own loading, warning and error hooks.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;

/**
 * 设为默认收货地址
 */
public interface AddressDefaultContract {

    interface View2 {
        void showLoading();

        void hideLoading();

        void onDefaultSet(ZYAddressDelete object);

        void onWarning(String msg);

        void onRequestError(String error);
    }
}

/*
 * Deleting an address reports through View2, which does not extend ResultCallback and so declares
 * its own loading, warning and error hooks.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;

/**
 * 删除收货地址
 */
public interface AddressDeleteContract2 {

    interface View2 {
        void showLoading();

        void hideLoading();

        void onDeleteResult(ZYAddressDelete object);

        void onWarning(String msg);

        void onRequestError(String error);
    }
}

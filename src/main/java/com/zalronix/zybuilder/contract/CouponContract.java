package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 我的优惠券.
 */
public interface CouponContract {

    interface View2 extends ResultCallback {

        /**
         * The coupons, a YouHuiQBean (未使用 / 已使用 / 已过期).
         */
        void showCoupons(Object data);

        void onSecondaryResult(Object data, Object error);
    }
}

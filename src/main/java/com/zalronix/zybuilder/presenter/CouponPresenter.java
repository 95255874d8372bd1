/*
 * Loads the logged-in user's coupon list for one screen. loadCoupons puts the login from
 * LoginPrefs into the parameters and starts the view's loading state. It then fetches the coupons
 * on an IO thread and hands the parsed YouHuiQBean to the view's showCoupons on the main thread.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CouponContract;
import com.zalronix.zybuilder.httpbean.YouHuiQBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的优惠券: the user's coupons, split into 未使用 / 已使用 / 已过期.
 */
public class CouponPresenter {
    /**
     * The one screen that gets both the loading start and the coupon bean; it is also the view
     * given to ViewReplyCallback below.
     */
    private CouponContract.View2 view;

    public CouponPresenter(CouponContract.View2 view) {
        this.view = view;
    }

    /**
     * Can be called again to reload; each call sends a fresh request and calls onRequestStart
     * again.
     */
    public void loadCoupons() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        view.onRequestStart();
        // Every key is put into params before timestamp and encodeParams are read, so all of them
        // go out with the request.
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchCoupon("JianZaoApi.KeChengApi.WoDeYouHuiJuan", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<YouHuiQBean>(view) {
                    @Override
                    protected void onReply(YouHuiQBean bean) {
                        view.showCoupons(bean);
                    }
                }));
    }
}

/*
 * Fetches one course package's details for a screen and records that the user shared a package.
 * loadCourse sends no login and reports through an ApiResultCallback written here, so this file
 * fixes the order of the view calls. recordShare sends the login with the package id and passes
 * the empty reply on through ViewReplyCallback. Both requests run on an IO thread and call back on
 * the main thread.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CoursePayView;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYPayBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情: a package's details, and the record of sharing it (which enrols the user in a free
 * package).
 */
public class CourseDetailPresenter {
    /**
     * The target of every callback in both methods, and the object that getCallbackView returns.
     */
    private CoursePayView.PayCallback view;

    public CourseDetailPresenter(CoursePayView.PayCallback view) {
        this.view = view;
    }

    public void loadCourse(String packageId) {
        JsonParams params = new JsonParams();
        params.putString("PackageId", packageId);
        // Matched by exactly one onRequestFinish in each branch below, whether the request
        // succeeds or fails.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPay("JianZaoApi.KeChengApi.KeChengXiangQing", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYPayBean>() {
                    @Override
                    public Object getCallbackView() {
                        // Returns the same view that receives the results, not a separate object.
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYPayBean bean) {
                        // The screen reads Result itself and shows errMsg.
                        view.onPayBeanLoaded(bean);
                        // The bean has already gone to onPayBeanLoaded when this ends the loading
                        // state, so the screen has its data before the loading goes away.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the order is reversed: the loading ends first, then the
                        // message shows as a warning, and onPayBeanLoaded is not called.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }

    /**
     * No onRequestStart is called here, so recording a share puts no loading state on the screen.
     */
    public void recordShare(String packageId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("PackageId", packageId);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchEmptyResult("JianZaoApi.KeChengApi.FenXiangKeCheng", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<EmptyBean>(view) {
                    @Override
                    protected void onReply(EmptyBean bean) {
                        // The empty reply is forwarded as it is to onEmptyBeanLoaded.
                        view.onEmptyBeanLoaded(bean);
                    }
                }));
    }
}

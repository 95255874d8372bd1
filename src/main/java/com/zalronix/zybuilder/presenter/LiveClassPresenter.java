/*
 * Loads the live classes of the packages the user bought in a level, together with what is needed
 * to join them. loadLiveClasses sends the login pair and level id on an io thread, optionally
 * signalling the start first. On the main thread it routes the reply to onLoginExpired or
 * onLiveClassLoaded. Both the success and the failure path then call onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.LiveClassContract;
import com.zalronix.zybuilder.httpbean.ZYMyLiveClassBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已购直播: the live classes of the packages the user bought in a level, with their join
 * parameters.
 */
public class LiveClassPresenter {
    /**
     * Receives every callback; set once in the constructor.
     */
    private LiveClassContract.LiveClassView view;

    public LiveClassPresenter(LiveClassContract.LiveClassView view) {
        this.view = view;
    }

    /**
     * @param showLoading whether the loading dialog shows while it loads
     */
    public void loadLiveClasses(String directoryId, boolean showLoading) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        // When showLoading is false no start is signalled, yet both callbacks still call
        // onRequestFinish, so the view must accept a finish without a matching start.
        if (showLoading) {
            view.onRequestStart();
        }
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchMyLiveClass("JianZaoApi.KeChengApi.YiGouZhiBoList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYMyLiveClassBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYMyLiveClassBean bean) {
                        // Only Result "false" together with ErrCode "100" counts as an expired
                        // login; other failed replies go on to onLiveClassLoaded.
                        if ("false".equals(bean.getResult()) && "100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            // The screens read Result themselves and show errMsg.
                            view.onLiveClassLoaded(bean);
                        }
                        // Runs whichever branch was taken, and whatever showLoading was.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The loading state is closed before the warning shows.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

/*
 * Loads the free classes of a level and reserves a live class that has not started, each as one
 * request built from the stored login pair plus its own fields, sent on an io thread and answered
 * on the main thread. The view given to the constructor receives every callback. loadFreeClass
 * brackets its request with onRequestStart and onRequestFinish, and sorts a reply into either an
 * expired login or the loaded bean. reserveLive signals only the start itself and leaves reply
 * handling to ViewReplyCallback, supplying just what to do with the EmptyBean.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.FreeClassContract;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 免费课: the open live classes and the trial subjects of a level, and the reservation of a live
 * class that has not started.
 */
public class FreeClassPresenter {
    /**
     * Receives the start, finish, warning, expiry and result callbacks of both requests; it is set
     * once in the constructor.
     */
    private FreeClassContract.FreeClassView view;

    public FreeClassPresenter(FreeClassContract.FreeClassView view) {
        this.view = view;
    }

    public void loadFreeClass(String directoryId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        // The start is signalled before the service is built, so each path below has to reach
        // onRequestFinish to close it.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchFreeClass("JianZaoApi.KeChengApi.MianFeiKeList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYFreeClassBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYFreeClassBean bean) {
                        // Both conditions must hold: a reply with ErrCode "100" whose Result is
                        // not "false" still goes to onFreeClassLoaded.
                        if ("false".equals(bean.getResult()) && "100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            // The screen reads Result itself.
                            view.onFreeClassLoaded(bean);
                        }
                        // This runs after either branch, so the loading state ends whether the
                        // login expired or data arrived.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The loading state is closed before the warning is shown.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }

    /**
     * 预约直播; the view gets an EmptyBean once it is made.
     *
     * @param type where the reservation is made from (1 the bought lives)
     */
    public void reserveLive(String zhiBoTableId, int type) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("ZhiBoTableId", zhiBoTableId);
        params.putInt("Type", type);
        // Only the start is signalled here; ViewReplyCallback, which is given the view, deals with
        // the rest of the reply.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .sendEmptyRequest("JianZaoApi.KeChengApi.YuYueZhiBo", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<EmptyBean>(view) {
                    @Override
                    protected void onReply(EmptyBean bean) {
                        // Reached for the replies that ViewReplyCallback passes on to onReply.
                        view.onEmptyLoaded(bean);
                    }
                }));
    }
}

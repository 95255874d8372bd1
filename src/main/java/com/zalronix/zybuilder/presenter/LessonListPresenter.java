/*
 * Loads lesson lists with play addresses from two sources: the recorded lessons of a bought
 * package and the replay lessons of live classes. Each public method builds its own parameters and
 * service call and passes the Observable, not yet subscribed, to request. request owns the
 * threading, the loading signals and the routing of replies. Because both lists share request, the
 * view sees the same start, result and finish order whichever list was asked for.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddressDeleteContract;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课时列表 with play addresses: the lessons of a class type in a bought package, or the replay
 * lessons of the live classes of a subject and class type.
 */
public class LessonListPresenter {
    /**
     * Receives the callbacks of both lists; here it is only sent loading, warning, expiry and
     * lesson callbacks.
     */
    private AddressDeleteContract.AddressDeleteCallback view;

    public LessonListPresenter(AddressDeleteContract.AddressDeleteCallback view) {
        this.view = view;
    }

    /**
     * 录播课时 of a bought package.
     */
    public void loadLessons(String packageId, String subjectId, String classTypeId, String directoryId) {
        // PackageId is the field that sets this list apart from loadLessonList.
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("PackageId", packageId);
        params.putString("SubjectId", subjectId);
        params.putString("ClassTypeId", classTypeId);
        params.putString("DirectoryId", directoryId);
        // The call is only built here; nothing is sent until request subscribes to it.
        request(ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPlayLuBo("JianZaoApi.KeChengApi.LuBoKeShiList", "3", params.timestamp(), params.encodeParams(params)));
    }

    /**
     * 直播回放课时 of a subject and class type in a level.
     */
    public void loadLessonList(String subjectId, String classTypeId, String directoryId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("SubjectId", subjectId);
        params.putString("ClassTypeId", classTypeId);
        params.putString("DirectoryId", directoryId);
        // This uses the same fetchPlayLuBo call and bean as loadLessons, so both lists arrive at
        // onLessonsLoaded and the view cannot tell them apart by callback.
        request(ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPlayLuBo("JianZaoApi.KeChengApi.ZhiBoHuiFangKeShiList", "3", params.timestamp(), params.encodeParams(params)));
    }

    /**
     * Used by both loaders; it takes the built call so that the threading and reply handling live
     * in one place.
     */
    private void request(Observable<ZYPlayLuBoBean> call) {
        // The start is signalled just before subscribing, after the caller has built the
        // parameters.
        view.onRequestStart();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYPlayLuBoBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYPlayLuBoBean bean) {
                        // Expiry needs both Result "false" and ErrCode "100"; any other failed
                        // reply still reaches onLessonsLoaded.
                        if ("false".equals(bean.getResult()) && "100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            // The screens read Result themselves.
                            view.onLessonsLoaded(bean);
                        }
                        // Reached after either branch, so every reply closes the loading state.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The loading state is closed first, then the failure message is shown.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

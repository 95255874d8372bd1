/*
 * Loads the subjects and class types of a level that have replays the user may watch.
 * loadRecordings signals the start, sends the login pair and level id on an io thread, and on the
 * main thread routes the reply to onLoginExpired or onRecordingLoaded. Both the success and the
 * failure path end with onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.LivePlaybackContract;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播回放: the subjects and class types of a level that have replays the user may watch.
 */
public class LivePlaybackPresenter {
    /**
     * The replay screen that receives every callback; set once in the constructor.
     */
    private LivePlaybackContract.LivePlaybackView view;

    public LivePlaybackPresenter(LivePlaybackContract.LivePlaybackView view) {
        this.view = view;
    }

    public void loadRecordings(String directoryId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        // Signalled after the parameters are built and before the call; both callbacks pair it
        // with onRequestFinish.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .loadRecording("JianZaoApi.KeChengApi.ZhiBoHuiFangKeMu", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYRecordingBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYRecordingBean bean) {
                        // Both conditions must hold for expiry; a reply with only ErrCode "100"
                        // still reaches onRecordingLoaded.
                        if ("false".equals(bean.getResult()) && "100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            // The screen reads Result itself and shows errMsg.
                            view.onRecordingLoaded(bean);
                        }
                        // Runs after either branch, ending the loading state.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The loading state is closed before the failure message is shown.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

package com.zalronix.zybuilder.presenter;

import android.app.Activity;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习时长: uploads the time watched in a live room or of videos, and the play position of a
 * lesson. These run in the background: no loading dialog; the reply goes to
 * {@link AddressApi.AddressCallback#onStudyTimeUploaded}. Requests belong to the activity.
 */
public class LivePresenter {
    private Activity activity;
    private AddressApi.AddressCallback callback;

    public LivePresenter(Activity activity, AddressApi.AddressCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * @param json the stored "LiveTime": {"data": start "yyyy-MM-dd HH:mm:ss", "shichang": seconds}
     */
    public void uploadLiveTime(String json) {
        uploadTime("JianZaoApi.KeChengApi.ShangChuanZhiBoShiChang", json);
    }

    /**
     * @param json the stored "PlayTime": {"data": start "yyyy-MM-dd HH:mm:ss", "shichang": seconds}
     */
    public void uploadPlayTime(String json) {
        uploadTime("JianZaoApi.KeChengApi.ShangChuanBoFangShiChang", json);
    }

    private void uploadTime(String method, String json) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        try {
            JSONObject time = new JSONObject(json);
            params.putString("KaiShiShiJian", time.optString("data"));
            params.putString("ShiChang", time.optString("shichang"));
        } catch (JSONException e) {
            // Nothing readable was stored, so there is no time to upload.
            return;
        }
        request(ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .uploadStudyTime(method, "3", params.timestamp(), params.encodeParams(params)));
    }

    /**
     * 播放记录: where the user is in a lesson.
     *
     * @param recordId the record to update; "" for the user's record of the lesson
     * @param duration the video's length, ms
     * @param position the play position, ms
     */
    public void savePlayRecord(String recordId, int duration, int position, int lessonId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("RecordId", recordId);
        params.putInt("LessonId", lessonId);
        params.putInt("Duration", duration);
        params.putInt("Position", position);
        request(ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .eraseAddress("JianZaoApi.KeChengApi.BaoCunBoFangJiLu", "3", params.timestamp(), params.encodeParams(params)));
    }

    private void request(Observable<ZYAddressDelete> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYAddressDelete>() {
                    @Override
                    public Object getCallbackView() {
                        return activity;
                    }

                    @Override
                    public void onSuccess(ZYAddressDelete result) {
                        if ("false".equals(result.getResult()) && "100".equals(result.getErrCode())) {
                            callback.onLoginExpired(result.getErrMsg());
                        } else {
                            callback.onStudyTimeUploaded(result);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onWarning(msg);
                    }
                }));
    }
}

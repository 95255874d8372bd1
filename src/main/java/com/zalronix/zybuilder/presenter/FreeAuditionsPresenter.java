/*
 * Lists trial lessons for a level and subject, and records each play of one. getLessons sends no
 * login and writes its own ApiResultCallback, so this file fixes the order of the view calls.
 * recordLesson sends the login with the lesson id and passes the empty reply to a
 * BeanResponseCallback around the same view, without starting a loading state. Both requests run
 * on an IO thread and report on the main thread.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.FreeAuditionsContract;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYFreeAuditionsBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 免费试听: the trial lessons of a level and subject, and the record of each trial lesson played.
 */
public class FreeAuditionsPresenter {
    /**
     * Gets the loading state, the lesson list and warnings from getLessons, and is also the view
     * wrapped for recordLesson's reply.
     */
    private FreeAuditionsContract.FreeAuditionsView view;

    public FreeAuditionsPresenter(FreeAuditionsContract.FreeAuditionsView view) {
        this.view = view;
    }

    /**
     * @param directoryId 3 or 4; null for every level
     * @param subjectId   0 for every subject
     */
    public void getLessons(String directoryId, int subjectId) {
        JsonParams params = new JsonParams();
        // A null directoryId is put as given, and subjectId 0 widens to every subject, so (null,
        // 0) asks for the trial lessons of all levels and subjects.
        params.putString("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        // Matched by exactly one onRequestFinish in each callback branch below.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchFreeAuditions("JianZaoApi.KeChengApi.ShiTingKeShiList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYFreeAuditionsBean>() {
                    @Override
                    public Object getCallbackView() {
                        // The same view that receives the lessons and the warnings.
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYFreeAuditionsBean bean) {
                        // The screen reads Result itself and shows errMsg.
                        view.onLessonsLoaded(bean);
                        // Runs after onLessonsLoaded, so the list is in place before the loading
                        // state ends.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the loading ends first and the message then shows as a
                        // warning; onLessonsLoaded is not called.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }

    /**
     * Records that a trial lesson was played (the user's, when logged in). Nothing is shown.
     */
    @SuppressWarnings("unchecked")
    public void recordLesson(int lessonId) {
        // No onRequestStart here, so recording a play puts no loading state on the screen.
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("LessonId", lessonId);
        // Does not depend on getLessons; any lesson id can be recorded whenever a lesson is
        // played.
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .requestEmptyResult("JianZaoApi.KeChengApi.ShiTingJiLu", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EmptyBean>(new BeanResponseCallback<EmptyBean>(view)));
    }
}

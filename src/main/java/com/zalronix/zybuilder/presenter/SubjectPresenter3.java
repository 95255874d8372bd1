/*
 * Fetches one page of the practice papers tied to a lesson. The lesson id and page index are
 * signed by JsonParams and sent through the shared ApiService with version "3". A
 * ViewReplyCallback built on the same view then hands the PlaySubjectBean reply to onDataLoaded on
 * the main thread.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.contract.SubjectContract;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 相关资料: the practice papers that go with a lesson, page by page.
 */
public class SubjectPresenter3 {
    private SubjectContract.SubjectView view;

    public SubjectPresenter3(SubjectContract.SubjectView view) {
        this.view = view;
    }

    /**
     * @param page 1 for the first page
     */
    public void loadSubjects(String lessonId, int page) {
        JsonParams params = new JsonParams();
        params.putString("LessonId", lessonId);
        params.putInt("PageIndex", page);
        // The view enters its loading state after the parameters are built but before the
        // subscription, so it is loading before any reply can arrive.
        view.onRequestStart();
        ApiClient.getApiService()
                .getPlaySubject("JianZaoApi.KeChengApi.KeShiXiangGuanShiJuan", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<PlaySubjectBean>(view) {
                    @Override
                    protected void onReply(PlaySubjectBean bean) {
                        view.onDataLoaded(bean);
                    }
                }));
    }
}

/*
 * Loads one subject's past-paper list. loadPapers signs the user's id, auth key, level and subject
 * with JsonParams and sends them through PaperListApi, a Retrofit interface declared beside the
 * presenter instead of in ApiService. The call runs on the io scheduler, and the parsed
 * ZYZhenTiExamListBean reaches the view on the main thread through BeanResponseCallback, which
 * gets the same view that received onRequestStart.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYZhenTiExamListBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Presenter of a subject's past-paper list page (ZYSubjectFragment): the papers of one subject with
 * the user's progress (onRequestSuccess, ZYZhenTiExamListBean).
 */
public class SubjectPresenter2 {
    private ResultCallback<ZYBaseHttpBean> view;

    public SubjectPresenter2(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     * @param subjectId   科目id
     */
    public void loadPapers(int directoryId, int subjectId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        // The user's group id and auth key are sent because the list carries this user's progress
        // on each paper.
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        // PaperListApi is bound to a Retrofit built from BuildConfig.API_BASE_URL. The method name
        // and version "4" choose the server action, and the timestamp and req both come from the
        // same params object.
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(PaperListApi.class)
                .getZhenTiExamList("JianZaoApi.JZSTiKuV4.ZhenTiShiJuanList", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * Retrofit builds the call from these annotations: a GET to APIService.aspx/ with method, v,
     * timestamp and req as query parameters, and a reply body parsed into ZYZhenTiExamListBean.
     * Being package-private, it is visible only inside this package.
     */
    interface PaperListApi {
        //真题试卷列表
        @GET("APIService.aspx/")
        Observable<ZYZhenTiExamListBean> getZhenTiExamList(@Query("method") String method,
                                                           @Query("v") String v,
                                                           @Query("timestamp") String time,
                                                           @Query("req") String req);
    }
}

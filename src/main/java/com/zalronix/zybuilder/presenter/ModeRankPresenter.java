/*
 * Loads three views of the contest ranking for a level: the share summary, the user's own ranks
 * and the site-wide list. Each public method signals the start, builds the same three parameters
 * through params, and calls its own endpoint on a service newly built by apiService. Each sends
 * the reply through a new BeanResponseCallback that wraps the one shared view. The three methods
 * differ only in the endpoint name and the service method called.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 模考排名 of a level, computed from the contest scores. Every reply goes to onRequestSuccess:
 * ModeShareBean (分享), MyModeRankBean (我的排名), AllModeRankBean (全站排名).
 */
public class ModeRankPresenter {
    /**
     * The shared result callback of all three requests; each request wraps it in a new
     * BeanResponseCallback.
     */
    private ResultCallback<ZYBaseHttpBean> view;

    public ModeRankPresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * The user's rank, beaten share and accuracy in the last contest taken.
     *
     * @param directoryId 级别: "3" 一级, "4" 二级
     */
    public void loadShareInfo(String directoryId) {
        // Only the start is signalled here; closing it is left to BeanResponseCallback.
        view.onRequestStart();
        JsonParams params = params(directoryId);
        // MoKaoFenXiang is sent with version "4", unlike the version "3" calls in the other
        // presenters.
        apiService().fetchModeShare("JianZaoApi.JZSTiKuV4.MoKaoFenXiang", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * 我的排名: the user's contests with the rank in each, and totals.
     */
    public void requestData(String directoryId) {
        view.onRequestStart();
        JsonParams params = params(directoryId);
        // Same parameters as loadShareInfo; only the endpoint and the service method differ.
        apiService().fetchMyModeRank("JianZaoApi.JZSTiKuV4.WoDeMoKaoPaiMing", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * 全站排名: users by their contest accuracy, best first.
     */
    public void loadRank(String directoryId) {
        view.onRequestStart();
        JsonParams params = params(directoryId);
        // Same parameters again; the site-wide list is ordered by the server.
        apiService().fetchAllModeRank("JianZaoApi.JZSTiKuV4.QuanZhanMoKaoPaiMing", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * Builds a new Retrofit service on each call; each public method calls it once per request.
     */
    private ApiService apiService() {
        return ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class);
    }

    /**
     * The login pair plus DirectoryId; these three fields are all that any of the ranking requests
     * send.
     */
    private JsonParams params(String directoryId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // The level id is sent as given, so "3" asks for the first level and "4" for the second.
        params.putString("DirectoryId", directoryId);
        return params;
    }
}

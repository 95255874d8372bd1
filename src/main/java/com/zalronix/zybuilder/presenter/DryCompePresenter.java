/*
 * Asks for a level's contest list with the user's state in it, and signs the user up for one
 * contest. Both methods start the view's loading and send the login with the level id. Each passes
 * the reply to a BeanResponseCallback built around the same view, so one view gets two kinds of
 * reply through the same callback methods.
 */
package com.zalronix.zybuilder.presenter;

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
 * 模考大赛: the contests of a level with the user's state (onRequestSuccess, ZYDryCompeBeanExanListBean),
 * and 立即报名 (onRequestSuccess, EmptyBean).
 */
public class DryCompePresenter {
    /**
     * Typed for the base bean, so the same field takes both the list reply and the sign-up reply.
     */
    private ResultCallback<ZYBaseHttpBean> view;

    public DryCompePresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     * @param paperType   试卷类型, 3 模考大赛
     */
    public void loadCompetitionList(int directoryId, int paperType) {
        // Both methods call onRequestStart before building their parameters and give all reply
        // handling to BeanResponseCallback.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        // paperType is sent as given, so one method serves any paper type the server lists for the
        // level.
        params.putInt("PaperType", paperType);
        ApiClient.getApiService().getDryCompeExamList("JianZaoApi.JZSTiKuV4.MoKaoDaSaiList", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * 报名 a contest.
     */
    public void requestPaper(int directoryId, String paperId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        // The paper id is put as a string while the level id stays an int, each as this method
        // receives it.
        params.putString("PaperId", paperId);
        // The sign-up reply is an empty result; BeanResponseCallback gets no tag, so the view
        // receives it by the same path as the list reply.
        ApiClient.getApiService().getEmptyResult("JianZaoApi.JZSTiKuV4.MoKaoBaoMing", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }
}

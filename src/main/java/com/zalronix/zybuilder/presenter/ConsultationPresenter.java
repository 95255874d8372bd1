/*
 * Loads the logged-in user's article reading history. loadData signals onRequestStart, sends the
 * stored group id and auth key on an IO thread and handles the reply on the main thread. A "true"
 * reply goes to showData and errCode "100" to onLoginExpired, while other refusals and network
 * failures go to the PageStateHelper instead of the view.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ConsultationContract;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYConsultationHistroy;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 资讯浏览记录: the logged-in user's read articles, last read first, each with the RecordTableId
 * a delete names, for showData. A refusal or a network failure shows on the page state.
 */
public class ConsultationPresenter {
    private ConsultationContract.ConsultationView view;
    /**
     * Supplied by the screen that creates the presenter; errors are drawn through this helper,
     * while data and the loading state go through the view.
     */
    private PageStateHelper pageState;

    public ConsultationPresenter(ConsultationContract.ConsultationView view, PageStateHelper pageState) {
        this.view = view;
        this.pageState = pageState;
    }

    public void loadData() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchConsultationHistory("JianZaoApi.ZiXunApi.ZiXunLiuLanList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYConsultationHistroy>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYConsultationHistroy bean) {
                        // Result is checked before errCode, so a "true" reply is shown even if it
                        // carries code "100"; for any other Result, "100" means the login expired.
                        if ("true".equals(bean.getResult())) {
                            view.showData(bean.getData());
                        } else if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            pageState.showError(bean.getErrMsg());
                        }
                        // Reached on each of the three branches, so the loading state always ends
                        // after a reply.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Finish comes first, then the network message goes to the page state
                        // rather than to onWarning.
                        view.onRequestFinish();
                        pageState.showError(msg);
                    }
                }));
    }
}

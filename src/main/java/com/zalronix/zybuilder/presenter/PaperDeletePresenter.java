/*
 * Deletes a saved paper attempt by id and reports the result on the main thread. Unlike the other
 * presenters here, it goes through ApiClient.getApiService() and sends version "4". The view gets
 * onRequestStart first and onRequestFinish on every path. In between it gets one of
 * onDeleteResult, onLoginExpired, onRequestError or onWarning.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.PaperContract;
import com.zalronix.zybuilder.httpbean.ZYDeleteAppPaperBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结束答题: deletes the user's unfinished (saved) attempt at a paper.
 */
public class PaperDeletePresenter {
    private PaperContract.View view;

    public PaperDeletePresenter(PaperContract.View view) {
        this.view = view;
    }

    public void deletePaper(int paperId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("PaperId", paperId);
        ApiClient.getApiService().deleteAppPaper("JianZaoApi.JZSTiKuV4.ShanChuShiJuan", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYDeleteAppPaperBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYDeleteAppPaperBean bean) {
                        // Any Result other than "false", null included, counts as deleted. Among
                        // refusals, ErrCode "100" goes to onLoginExpired. Every other refusal goes
                        // to onRequestError with ErrMsg as it is, with no check for an empty
                        // message.
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.onDeleteResult(bean);
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the request is closed first, and the message then goes to
                        // onWarning.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

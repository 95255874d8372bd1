/*
 * Asks the server to assemble a paper from a column's questions in a level, and hands the reply to
 * a paper view. load signals the start, builds the parameters from the stored login and the two
 * ids, subscribes on io and delivers on the main thread. One callback sorts the reply into an
 * expired login or a loaded paper, and closes the loading state on both the success and the
 * failure path.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.PaperContract;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 智能组卷: the server builds a paper from a column's (subject's) questions for the user.
 */
public class KaoDianLoader {
    /**
     * The target of every callback, fixed at construction.
     */
    private PaperContract.PaperView view;

    public KaoDianLoader(PaperContract.PaperView view) {
        this.view = view;
    }

    /**
     * The reply goes to onKaoDianPaperLoaded whatever its Result, except an expired login, which
     * goes to onLoginExpired.
     */
    public void load(int directoryId, String lanMuId) {
        // Signalled before the parameters are built; onSuccess and onFailure each call
        // onRequestFinish to pair with it.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // DirectoryId is sent as an int here, while LanMuId goes as the string it is given.
        params.putInt("DirectoryId", directoryId);
        params.putString("LanMuId", lanMuId);
        ApiClient.getApiService().getKaoDianPaper("JianZaoApi.JZSTiKuV4.ZhiNengZuJuan", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYKaoDianPaperBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYKaoDianPaperBean bean) {
                        // ErrCode "100" alone marks the login as expired; Result is not consulted,
                        // unlike the presenters that also require "false".
                        if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            view.onKaoDianPaperLoaded(bean);
                        }
                        // Runs after either branch, so the loading state closes for both an
                        // expired login and a paper.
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

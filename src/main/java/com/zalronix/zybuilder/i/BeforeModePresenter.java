/*
 * Fetches the past mock contests of one level and routes the reply to a ModeContract.ModeView.
 * loadData signals onRequestStart, sends the timestamp and the encoded params on an io thread, and
 * delivers the result on the main thread through an anonymous ApiResultCallback. That callback
 * also names the view as the request's owner through getCallbackView.
 */
package com.zalronix.zybuilder.i;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.j.ModeContract;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 往期模考: the ended contests of a level, split into those the user took and those not
 * (onLoadSuccess, BeforeModeBean). The method and v=4 are in ZYApiService's path.
 */
public class BeforeModePresenter {
    /**
     * The single receiver of every callback, and the owner under which the request is registered.
     */
    private ModeContract.ModeView view;

    public BeforeModePresenter(ModeContract.ModeView view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     */
    public void loadData(int directoryId) {
        // Start is signalled before the params are built. Each reply path and the failure path
        // then end with one onRequestFinish.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        ApiClient.getApiService().getWangQiMoKaoList(params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<BeforeModeBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(BeforeModeBean bean) {
                        // Only the exact string "false" counts as a refusal, so any other Result,
                        // null included, goes to onLoadSuccess. Within a refusal, errCode "100"
                        // means an expired login, and any other code passes errMsg to
                        // onRequestError even when it is empty.
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.onLoadSuccess(bean);
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure, finish comes before the warning, while onSuccess finishes
                        // last.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

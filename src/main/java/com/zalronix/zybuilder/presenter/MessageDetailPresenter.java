/*
 * Marks one message as read for the logged-in user. The message id is fixed at construction, and
 * request sends it with the current login pair, without any loading signals. The reply is sorted
 * three ways: Result "true" goes to onTranslateResult, otherwise ErrCode "100" goes to
 * onLoginExpired, and anything else goes to onRequestError with the server's message. A network
 * failure goes to onWarning.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.TranslateContract;
import com.zalronix.zybuilder.httpbean.ZYIsTranslate;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息详情: marks the message read for the logged-in user.
 */
public class MessageDetailPresenter {
    /**
     * Receives the result, expiry, error and warning callbacks; set once in the constructor.
     */
    private TranslateContract.TranslateView view;
    /**
     * The message id, sent as TableId on every request; one presenter serves one message.
     */
    private String tableId;

    public MessageDetailPresenter(TranslateContract.TranslateView view, String tableId) {
        this.view = view;
        this.tableId = tableId;
    }

    /**
     * May be called more than once; each call rebuilds the parameters from the login values stored
     * at that moment and the same tableId.
     */
    public void request() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("TableId", tableId);
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchIsTranslate("JianZaoApi.UserInfoApi.ReadMessage", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYIsTranslate>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYIsTranslate bean) {
                        // Success is checked first, so a "true" reply carrying ErrCode "100" still
                        // counts as success.
                        if ("true".equals(bean.getResult())) {
                            view.onTranslateResult(bean);
                        } else if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            // Covers every reply whose Result is not "true" and whose code is not
                            // "100", including a null Result.
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // No loading state was opened, so only the message is passed on.
                        view.onWarning(msg);
                    }
                }));
    }
}

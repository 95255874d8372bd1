/*
 * Adapts an RxJava Observer to an ApiResultCallback: each emitted item goes to onSuccess, and any
 * error is mapped to a fixed message string for onFailure.
 */
package com.zalronix.zybuilder.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiObserver<T> implements Observer<T> {
    private ApiResultCallback<T> callback;

    public ApiObserver(ApiResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable cancelable) {
        // Hands the subscription's Disposable to RequestLifecycleManager together with the
        // callback's view object.
        RequestLifecycleManager.getInstance().register(this.callback.getCallbackView(), cancelable);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // For an HTTP error response only status 500 and 404 get the first message, and the return
        // skips the network checks below.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Other HTTP status codes get the generic message.
            if (code == 500 || code == 404) {
                this.callback.onFailure("服务器出错");
            } else {
                this.callback.onFailure("与服务器失去联系，正在加紧修复！");
            }
            return;
        }
        if (e instanceof ConnectException) {
            this.callback.onFailure("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {
            this.callback.onFailure("网络连接超时!!");
        } else if (e instanceof UnknownHostException) {
            this.callback.onFailure("网络异常!");
        } else {
            this.callback.onFailure("与服务器失去联系，正在加紧修复！");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        this.callback.onSuccess(t);
    }
}

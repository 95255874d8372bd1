package com.zalronix.zybuilder.network;

/**
 * Implementers must supply all eight methods, since none has a default.
 */
public interface ResultCallback<D> {

    void onResult(Object tag, D data);

    void onStart2();

    void onSuccess2(D result);

    void onMessage2(String message);

    void onWarning(String warning);

    void onError2(String error);

    void onFinish2();

    void onPageChanged(int cur);
}

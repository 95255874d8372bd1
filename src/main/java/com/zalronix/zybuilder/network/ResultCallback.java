/*
 * Receives the stages of a request: start, success or error, warnings, expired login, message
 * resources, results by tag, and finish.
 */
package com.zalronix.zybuilder.network;

public interface ResultCallback<D> {

    void onResult(Object tag, D data);

    void onRequestStart();

    void onRequestSuccess(D result);

    void onLoginExpired(String message);

    void onWarning(String warning);

    void onRequestError(String error);

    void onRequestFinish();

    void onMessageRes(int msgResId);
}

package com.zalronix.zybuilder.network;

/**
 * What ApiObserver hands a reply or a failure message to.
 */
public abstract class ApiResultCallback<T> {

    /**
     * The owner the request is registered under in RequestLifecycleManager.
     */
    public abstract Object getCallbackView();

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);
}

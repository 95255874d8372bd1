package com.zalronix.zybuilder.network;

import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;

/**
 * Hands a reply whose Result is "true" to onAccepted. Any other reply goes to the view: errCode
 * "100" as the logout message, else its errMsg as an error (even an empty one). onRequestFinish always
 * comes last.
 */
public abstract class AcceptedReplyCallback<T extends ZYBaseHttpBean> extends ApiResultCallback<T> {
    private ResultCallback<?> view;

    public AcceptedReplyCallback(ResultCallback<?> view) {
        this.view = view;
    }

    @Override
    public Object getCallbackView() {
        return this.view;
    }

    @Override
    public void onSuccess(T t) {
        if ("true".equals(t.getResult())) {
            onAccepted(t);
        } else if ("100".equals(t.getErrCode())) {
            this.view.onLoginExpired(t.getErrMsg());
        } else {
            this.view.onRequestError(t.getErrMsg());
        }
        this.view.onRequestFinish();
    }

    /**
     * Here onRequestFinish comes before the message, the reverse of onSuccess.
     */
    @Override
    public void onFailure(String msg) {
        this.view.onRequestFinish();
        this.view.onWarning(msg);
    }

    protected abstract void onAccepted(T reply);
}

package com.zalronix.zybuilder.network;

import android.text.TextUtils;

import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;

/**
 * Judges a reply like BeanResponseCallback but hands a good one to onReply. Unlike
 * BeanResponseCallback there is no check for a missing view or reply.
 */
public abstract class ViewReplyCallback<T extends ZYBaseHttpBean> extends ApiResultCallback<T> {
    private ResultCallback<?> view;

    public ViewReplyCallback(ResultCallback<?> view) {
        this.view = view;
    }

    @Override
    public Object getCallbackView() {
        return this.view;
    }

    /**
     * A "false" result with an errCode other than "100" and an empty message produces no message
     * callback. onRequestFinish always comes last.
     */
    @Override
    public void onSuccess(T t) {
        if ("false".equals(t.getResult())) {
            if ("100".equals(t.getErrCode())) {
                this.view.onLoginExpired(t.getErrMsg());
            } else if (!TextUtils.isEmpty(t.getErrMsg())) {
                this.view.onRequestError(t.getErrMsg());
            }
        } else {
            onReply(t);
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

    /**
     * Gets each reply whose Result is not "false".
     */
    protected abstract void onReply(T reply);
}

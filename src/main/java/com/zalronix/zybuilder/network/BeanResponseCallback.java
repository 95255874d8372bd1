package com.zalronix.zybuilder.network;

import android.text.TextUtils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;

public class BeanResponseCallback<T extends ZYBaseHttpBean> extends ApiResultCallback<T> {
    private Object tag;
    private ResultCallback<T> view;

    @Override
    public Object getCallbackView() {
        return getView();
    }

    public ResultCallback<T> getView() {
        return this.view;
    }

    public BeanResponseCallback(ResultCallback<T> view) {
        this.view = view;
    }

    public BeanResponseCallback(Object tag, ResultCallback<T> view) {
        this.tag = tag;
        this.view = view;
    }

    /**
     * Nothing runs without a view. When the view is present, onRequestFinish always comes last. A
     * "false" result with an errCode other than "100" and an empty message produces no message
     * callback.
     */
    @Override
    public void onSuccess(T t) {
        if (this.view != null) {
            if (t != null) {
                if ("false".equals(t.getResult())) {
                    if ("100".equals(t.getErrCode())) {
                        this.view.onLoginExpired(t.getErrMsg());
                    } else if (!TextUtils.isEmpty(t.getErrMsg())) {
                        this.view.onRequestError(t.getErrMsg());
                    }
                } else if (this.tag != null) {
                    this.view.onResult(this.tag, t);
                } else {
                    this.view.onRequestSuccess(t);
                }
            } else {
                this.view.onMessageRes(R.string.strNoData);
            }
            this.view.onRequestFinish();
        }
    }

    /**
     * Here onRequestFinish comes before the message, the reverse of onSuccess.
     */
    @Override
    public void onFailure(String msg) {
        if (this.view != null) {
            this.view.onRequestFinish();
            this.view.onWarning(msg);
        }
    }
}

package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * Presenter of a subject's past-paper list page (ZYSubjectFragment). The page creates it and sends
 * no request through it.
 */
public class SubjectPresenter2 {
    private ResultCallback<ZYBaseHttpBean> view;

    public SubjectPresenter2(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }
}

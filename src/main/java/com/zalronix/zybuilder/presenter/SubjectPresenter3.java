package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.contract.SubjectContract;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 相关资料: the practice papers that go with a lesson, page by page.
 */
public class SubjectPresenter3 {
    private SubjectContract.SubjectView view;

    public SubjectPresenter3(SubjectContract.SubjectView view) {
        this.view = view;
    }

    /**
     * @param page 1 for the first page
     */
    public void loadSubjects(String lessonId, int page) {
        JsonParams params = new JsonParams();
        params.putString("LessonId", lessonId);
        params.putInt("PageIndex", page);
        view.onStart2();
        ApiClient.getApiService()
                .getPlaySubject("JianZaoApi.KeChengApi.KeShiXiangGuanShiJuan", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<PlaySubjectBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(PlaySubjectBean bean) {
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onMessage2(bean.getErrMsg());
                            } else if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                view.onError2(bean.getErrMsg());
                            }
                        } else {
                            view.onDataLoaded(bean);
                        }
                        view.onFinish2();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onFinish2();
                        view.onWarning(msg);
                    }
                }));
    }
}

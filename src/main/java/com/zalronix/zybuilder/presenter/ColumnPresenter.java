/*
 * Loads a level's study report: the study-time numbers and the address of the report page.
 * requestData fires both requests at once on one ApiService, each with its own params built by
 * params(columnId) from the stored group id and auth key. Only the study-time call drives the
 * loading state and error handling; the report-page call shows its result when the reply is "true"
 * and otherwise stays silent. The two replies can arrive in either order.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ReportContract;
import com.zalronix.zybuilder.httpbean.StudyReportUrlBean;
import com.zalronix.zybuilder.httpbean.ZYStudyTime;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 学习报告 of a level: the study numbers (showStudyTime) and the report page (loadReport).
 */
public class ColumnPresenter {
    private ReportContract.ReportView view;

    public ColumnPresenter(ReportContract.ReportView view) {
        this.view = view;
    }

    /**
     * @param columnId 级别: 3 一级, 4 二级
     */
    public void requestData(int columnId) {
        // One service instance serves both calls of a single requestData, but a new one is created
        // on every requestData.
        ApiService apiService = ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class);
        view.onRequestStart();
        JsonParams params = params(columnId);
        apiService.fetchStudyTime("JianZaoApi.JZSTiKuV4.XueXiShiChang", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYStudyTime>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYStudyTime bean) {
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.showStudyTime(bean);
                        }
                        // Ends the loading state after the study-time reply whatever its outcome;
                        // it does not wait for the report-page reply, which may still be in
                        // flight.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
        // A second params object is built rather than reusing the first, so the two calls never
        // share one JsonParams instance and each is encoded on its own.
        JsonParams urlParams = params(columnId);
        apiService.fetchStudyReportUrl("JianZaoApi.JZSTiKuV4.XueXiBaoGao", "4", urlParams.timestamp(), urlParams.encodeParams(urlParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<StudyReportUrlBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(StudyReportUrlBean bean) {
                        // Anything but "true", or a network failure below, leaves the report area
                        // as it was; an expired login is reported only through the study-time
                        // reply.
                        if ("true".equals(bean.getResult())) {
                            view.loadReport(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    /**
     * Builds the user fields and DirectoryId that both calls send, as a new instance on each call.
     */
    private JsonParams params(int columnId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", columnId);
        return params;
    }
}

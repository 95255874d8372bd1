package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.BugContract;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已购课程: the user's bought packages and the recorded-course tree (科目 -> 班型) of one bought
 * package or of all of them.
 */
public class BugPresenter {
    private BugContract.BugView view;

    public BugPresenter(BugContract.BugView view) {
        this.view = view;
    }

    /**
     * The subjects and class types of a bought package, to {@link BugContract.BugView#onRecordingLoaded}.
     */
    public void loadRecordings(String directoryId, String packageId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        params.putString("PackageId", packageId);
        requestRecordings(params);
    }

    /**
     * The subjects and class types of every package bought in a level.
     */
    public void loadRecordingList(String directoryId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        requestRecordings(params);
    }

    private void requestRecordings(JsonParams params) {
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchRecording("JianZaoApi.KeChengApi.WoDeLuBoKeCheng", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewCallback<ZYRecordingBean>() {
                    @Override
                    void deliver(ZYRecordingBean bean) {
                        // The screens read Result themselves and show errMsg.
                        view.onRecordingLoaded(bean);
                    }
                }));
    }

    /**
     * One page of the packages bought in a level, to {@link BugContract.BugView#onFreeClassLoaded}.
     *
     * @param showLoading whether the loading dialog shows while it loads
     */
    public void loadCourseList(String directoryId, String page, String pageSize, boolean showLoading) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        params.putString("PageIndex", page);
        params.putString("PageSize", pageSize);
        if (showLoading) {
            view.onRequestStart();
        }
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .loadFreeClass("JianZaoApi.KeChengApi.YiGouKeChengList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewCallback<ZYFreeClassBean>() {
                    @Override
                    void deliver(ZYFreeClassBean bean) {
                        if ("false".equals(bean.getResult())) {
                            if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.onFreeClassLoaded(bean);
                        }
                    }
                }));
    }

    /**
     * Like BeanResponseCallback, but hands the reply to the view's own method: an expired login
     * (errCode "100") goes to onLoginExpired, every other reply to deliver; onRequestFinish comes last.
     */
    private abstract class ViewCallback<T extends ZYBaseHttpBean> extends ApiResultCallback<T> {
        @Override
        public Object getCallbackView() {
            return view;
        }

        @Override
        public void onSuccess(T t) {
            if ("false".equals(t.getResult()) && "100".equals(t.getErrCode())) {
                view.onLoginExpired(t.getErrMsg());
            } else {
                deliver(t);
            }
            view.onRequestFinish();
        }

        @Override
        public void onFailure(String msg) {
            view.onRequestFinish();
            view.onWarning(msg);
        }

        abstract void deliver(T t);
    }
}

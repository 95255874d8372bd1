package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CourseContract;
import com.zalronix.zybuilder.httpbean.CourseBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程首页: the live sessions (直播) and course packages (套餐) of one level, and the reservation of
 * a live session that has not started.
 */
public class CoursePresenter {
    private CourseContract.CourseView view;

    public CoursePresenter(CourseContract.CourseView view) {
        this.view = view;
    }

    /**
     * @param directoryId 3 一级建造师, 4 二级建造师
     * @param showLoading whether the loading dialog shows while it loads
     */
    public void getCourseList(int directoryId, boolean showLoading) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        if (showLoading) {
            view.onStart2();
        }
        ApiClient.getApiService()
                .getCourse("JianZaoApi.KeChengApi.KeChengZhiBoTaoCanList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewCallback<CourseBean>()));
    }

    /**
     * 预约直播; the view gets an EmptyBean once it is made.
     *
     * @param type where the reservation is made from (0 the course page)
     */
    public void makeAppointment(String zhiBoTableId, int type) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("ZhiBoTableId", zhiBoTableId);
        params.putInt("Type", type);
        view.onStart2();
        ApiClient.getApiService()
                .getEmptyStatus("JianZaoApi.KeChengApi.YuYueZhiBo", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewCallback<EmptyBean>()));
    }

    /**
     * Like BeanResponseCallback, with the reply going to the view's onDataLoaded.
     */
    private class ViewCallback<T extends ZYBaseHttpBean> extends ApiResultCallback<T> {
        @Override
        public Object getCallbackView() {
            return view;
        }

        @Override
        public void onSuccess(T t) {
            if ("false".equals(t.getResult())) {
                if ("100".equals(t.getErrCode())) {
                    view.onMessage2(t.getErrMsg());
                } else if (!TextUtils.isEmpty(t.getErrMsg())) {
                    view.onError2(t.getErrMsg());
                }
            } else {
                view.onDataLoaded(t);
            }
            view.onFinish2();
        }

        @Override
        public void onFailure(String msg) {
            view.onFinish2();
            view.onWarning(msg);
        }
    }
}

package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CourseContract;
import com.zalronix.zybuilder.httpbean.CourseBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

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
            view.onRequestStart();
        }
        ApiClient.getApiService()
                .getCourse("JianZaoApi.KeChengApi.KeChengZhiBoTaoCanList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<CourseBean>(view) {
                    @Override
                    protected void onReply(CourseBean bean) {
                        view.onDataLoaded(bean);
                    }
                }));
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
        view.onRequestStart();
        ApiClient.getApiService()
                .getEmptyStatus("JianZaoApi.KeChengApi.YuYueZhiBo", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<EmptyBean>(view) {
                    @Override
                    protected void onReply(EmptyBean bean) {
                        view.onDataLoaded(bean);
                    }
                }));
    }
}

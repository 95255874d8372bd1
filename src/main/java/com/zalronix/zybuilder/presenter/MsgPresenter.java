package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.MsgCountBean;
import com.zalronix.zybuilder.httpbean.PlannerBean;
import com.zalronix.zybuilder.httpbean.ZYMessageList;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息数 and 学习规划师. Both replies reach the view through onRequestSuccess (a MsgCountBean or a
 * PlannerBean), without a loading dialog.
 */
public class MsgPresenter {
    private ResultCallback view;

    public MsgPresenter(ResultCallback view) {
        this.view = view;
    }

    /**
     * Unread messages per type (XiaoXiTypeId 1 通知, 2 文章, 3 活动); all 0 when logged out.
     */
    public void loadMsgCount() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchMsgCount("JianZaoApi.UserInfoApi.GetMessageCount", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<MsgCountBean>(view)));
    }

    /**
     * The messages of one type (XiaoXiTypeId 1 通知, 2 文章, 3 活动), newest first; the reply reaches
     * the view through onRequestSuccess as a ZYMessageList.
     */
    public void loadMessageList(int type) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("XiaoXiTypeId", type);
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchMessageList("JianZaoApi.UserInfoApi.GetMessageList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<ZYMessageList>(view)));
    }

    /**
     * The user's study planner (the site's planner when logged out).
     *
     * @param type where it is shown: "" the home popup, "2" the my tab
     */
    public void loadPlanner(String type) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("Type", type);
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPlanner("JianZaoApi.UserInfoApi.GetPlanner", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<PlannerBean>(view)));
    }
}

package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈: an accepted feedback reaches the view through onRequestSuccess (a ZYAddFeedBack), a refusal
 * through onRequestError (onLoginExpired when the login has expired).
 */
public class FeedBackPresenter {
    private ResultCallback view;

    public FeedBackPresenter(ResultCallback view) {
        this.view = view;
    }

    /**
     * @param contact how to reach the user (phone, QQ ...), "" when not given
     */
    public void addFeedBack(String content, String contact) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("Content", content);
        params.putString("Contact", contact);
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .postFeedBack("JianZaoApi.UserInfoApi.AddFeedBack", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<ZYAddFeedBack>(view)));
    }
}

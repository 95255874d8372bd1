/*
 * Loads an article's details for the reading screen. The request is sent from the constructor
 * itself, with the stored group id and auth key beside the article's relation id and app id, so
 * creating the presenter starts the load and creating another reloads it. A "true" reply goes to
 * onDetailsLoaded, a refusal to onRequestError with errMsg, and a network failure to onWarning;
 * the view is never told that loading started or finished.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.DetailsRepository;
import com.zalronix.zybuilder.httpbean.ZYInformationDetails;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 资讯详情: loads the article's state (its TableType, and IsShouCang for a logged-in reader, whose
 * reading history it also records) as soon as it is made, for onDetailsLoaded.
 */
public class ConsultationDetailsPresenter {
    /**
     * The only state kept; the ids are used once in the constructor and not stored, so no later
     * call can repeat the request.
     */
    private DetailsRepository.DetailsView view;

    public ConsultationDetailsPresenter(DetailsRepository.DetailsView view, String relationId, String appId) {
        this.view = view;
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("RelationId", relationId);
        params.putString("AppId", appId);
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchInformationDetails("JianZaoApi.ZiXunApi.ZiXunDetails", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYInformationDetails>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYInformationDetails bean) {
                        // errCode is not read, so an expired login arrives as an ordinary error
                        // message, not through onLoginExpired.
                        if ("true".equals(bean.getResult())) {
                            view.onDetailsLoaded(bean);
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onWarning(msg);
                    }
                }));
    }
}

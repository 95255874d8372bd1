/*
 * Loads the province and city list. loadCities sends a request that carries no user group id or
 * auth key and hands the result to the view on the main thread. The view gets the data on success,
 * the server's error message on a refusal and the network message on a failure; the view is never
 * told that loading started or finished.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.CityListContract;
import com.zalronix.zybuilder.httpbean.ZYGetCity;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 省市列表: every province with its cities, for onCitiesLoaded.
 */
public class CityListPresenter {
    private CityListContract.CityListView view;

    public CityListPresenter(CityListContract.CityListView view) {
        this.view = view;
    }

    public void loadCities() {
        JsonParams params = new JsonParams();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchCity("JianZaoApi.UserInfoApi.GetCityList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYGetCity>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYGetCity bean) {
                        // Any Result other than the exact string "true", including null, counts as
                        // a refusal and shows errMsg; errCode is not checked, so an expired login
                        // surfaces only as that message.
                        if ("true".equals(bean.getResult())) {
                            view.onCitiesLoaded(bean.getData());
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

/*
 * Fetches the site config for the app id "9", sending no login fields. start subscribes on io and
 * delivers on the main thread. A reply reaches onPackageConfig only when its Result is "true"; any
 * other reply, and any network failure, produces no callback at all.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.PackageConfigContract;
import com.zalronix.zybuilder.httpbean.ZYPackage;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the site config (playback / download hosts, protocols, PCDN switches) for this app
 * package. Runs quietly: no loading dialog, and only a "true" reply reaches onPackageConfig.
 */
public class LoginStartupTask {
    /**
     * Receives only onPackageConfig; set once in the constructor.
     */
    private PackageConfigContract.PackageConfigView view;

    public LoginStartupTask(PackageConfigContract.PackageConfigView view) {
        this.view = view;
    }

    public void start() {
        JsonParams params = new JsonParams();
        // The fixed app id is the only parameter; no UserGroupId or UserAuthKey is added.
        params.putString("AppId", "9");
        // Built with createRetrofit, while the presenters beside it that use createGsonRetrofit
        // build their service differently.
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPackage("JianZaoApi.UserInfoApi.GetPackageConfig", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYPackage>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYPackage bean) {
                        // Any other Result, including one with an expired-login code, is dropped
                        // without a callback.
                        if ("true".equals(bean.getResult())) {
                            view.onPackageConfig(bean);
                        }
                    }

                    // Left empty, so a network failure gives the view no callback.
                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }
}

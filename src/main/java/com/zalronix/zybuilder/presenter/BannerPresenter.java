/*
 * Fetches the carousel entries of one column and hands them to the view. requestData builds the
 * request from the column id given to the constructor, runs it on an RxJava IO thread and delivers
 * the reply on the Android main thread, so showBanner runs on the UI thread. The view is never
 * told that loading started or finished, so a banner request leaves any loading state alone.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 轮播图: the banners of one column (126 一建首页, 127 二建首页, 128 赛前模测, 129 我的).
 * ZYInformationCarousel does not extend ZYBaseHttpBean, so the reply goes through its own callback.
 */
public class BannerPresenter {
    private BannerContract.BannerView view;
    /**
     * The column id sent as LanMuId on each requestData call; it is fixed for the presenter's
     * life, as there is no setter, so another column needs another presenter.
     */
    private String lanMuId;

    public BannerPresenter(BannerContract.BannerView view, String lanMuId) {
        this.view = view;
        this.lanMuId = lanMuId;
    }

    /**
     * A successful reply goes to showBanner; a failed one is dropped and the current banner stays.
     */
    public void requestData() {
        JsonParams params = new JsonParams();
        params.putString("LanMuId", lanMuId);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchInformationCarousel("JianZaoApi.JZSTiKuV4.LunBoTuList", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYInformationCarousel>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYInformationCarousel carousel) {
                        // The constant is on the left of equals, so a null Result is not an error
                        // here; only a non-null reply whose Result is exactly the string "true"
                        // reaches the view, and "false" or any other text is ignored.
                        if (carousel != null && "true".equals(carousel.getResult())) {
                            view.showBanner(carousel.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }
}

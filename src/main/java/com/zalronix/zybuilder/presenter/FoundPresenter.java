package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.contract.FoundContract;
import com.zalronix.zybuilder.httpbean.FoundBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发现: one page of a news column's articles, newest first, handed to the view's onRequestSuccess.
 */
public class FoundPresenter {
    private static final int PAGE_SIZE = 10;
    private FoundContract.FoundView view;

    public FoundPresenter(FoundContract.FoundView view) {
        this.view = view;
    }

    /**
     * @param lanMuId    the news column ("3" 资讯)
     * @param pageIndex  1-based
     * @param isLoadMore a further page of a list on screen: no loading dialog
     */
    public void getFoundList(String lanMuId, int pageIndex, boolean isLoadMore) {
        JsonParams params = new JsonParams();
        params.putString("LanMuId", lanMuId);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", PAGE_SIZE);
        if (!isLoadMore) {
            view.onRequestStart();
        }
        ApiClient.getApiService()
                .getFound("JianZaoApi.ZiXunApi.ZiXunList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new BeanResponseCallback<FoundBean>(view)));
    }
}

/*
 * Toggles whether the logged-in user has collected an article. toggleCollection sends the login
 * with the kind, the article id and the table type, then shows the view's loading. On the main
 * thread the reply reaches onCollectionToggled only through the onAccepted hook of
 * AcceptedReplyCallback.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CollectionRepository;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏 / 取消收藏 an article: the server flips the logged-in user's favourite and says which way
 * in Message.
 */
public class FavoritePresenter {
    /**
     * The one view for the loading state, the toggle result and the AcceptedReplyCallback below.
     */
    private CollectionRepository.CollectionView view;

    public FavoritePresenter(CollectionRepository.CollectionView view) {
        this.view = view;
    }

    /**
     * @param type       what is collected ("3" 资讯)
     * @param relationId the article's id
     * @param tableType  the article's TableType from its details
     */
    public void toggleCollection(String type, String relationId, String tableType) {
        // A single request both sets and clears the favourite, so the caller sends the same three
        // values either way.
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("Type", type);
        params.putString("RelationId", relationId);
        params.putString("TableType", tableType);
        // Loading starts after the parameters are built, just before the request goes out.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .eraseAddress("JianZaoApi.ZiXunApi.ShouCangZiXun", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYAddressDelete>(view) {
                    @Override
                    protected void onAccepted(ZYAddressDelete bean) {
                        // The bean is forwarded whole; which way the favourite went is left in the
                        // bean for the view to read.
                        view.onCollectionToggled(bean);
                    }
                }));
    }
}

/*
 * Adds a question to, or removes it from, the user's collection. Both methods signal
 * onRequestStart, send the stored group id and auth key with the question's fields, and subscribe
 * a BeanResponseCallback given sbjId and the view. The tag that comes back is therefore the same
 * sbjId for an add and for a delete, and the bean type is what tells the two replies apart.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏 / 取消收藏 a question. Replies go to onResult with the question id (an Integer) as the tag:
 * ZYShiTiShouCangBean (its ShouCangId) or ZYDeleteShiTiShouCangBean.
 */
public class CollectPresenter {
    /**
     * Typed to the general ResultCallback rather than a contract view, so any screen that handles
     * ZYBaseHttpBean replies can drive this presenter.
     */
    private ResultCallback<ZYBaseHttpBean> view;

    public CollectPresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * @param examMode 题库类型 (key_kaoshi_moshi), the group the collection is counted under
     * @param columnId 级别: 3 一级, 4 二级
     */
    public void addCollect(int paperId, int sbjId, int examMode, int columnId) {
        // Signalled before the params are built; BeanResponseCallback gets the same view, and this
        // presenter never calls onRequestFinish itself.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("PaperId", paperId);
        params.putInt("SbjId", sbjId);
        params.putInt("KaoShiMoShi", examMode);
        params.putInt("DirectoryId", columnId);
        ApiClient.getApiService().getShiTiShouCangList("JianZaoApi.JZSTiKuV4.ShiTiShouCang", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(sbjId, view)));
    }

    /**
     * Removal names the collection entry by shouCangId, the ShouCangId an earlier add reply
     * carried; sbjId is sent as well and comes back as the tag.
     */
    public void deleteCollect(int shouCangId, int sbjId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("ShouCangId", shouCangId);
        params.putInt("SbjId", sbjId);
        ApiClient.getApiService().deleteShiTiShouCang("JianZaoApi.JZSTiKuV4.QuXiaoShouCang", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(sbjId, view)));
    }
}

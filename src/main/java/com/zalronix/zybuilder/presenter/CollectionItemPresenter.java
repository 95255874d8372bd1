/*
 * Loads the per-subject collection or wrong-answer counts and the practice history for the
 * logged-in user. Both methods signal onRequestStart, send the stored group id and auth key with
 * their filters, and run on an IO thread with replies on the main thread. Counts go through a
 * BeanResponseCallback built with the view alone. History goes through its own callback, which
 * checks the reply and ends with onRequestFinish on success and on failure.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CollectionContract;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的收藏 / 我的错题 counts per subject (onRequestSuccess, CollectAndErrorBean) and 做题记录
 * (onHistoryLoaded).
 */
public class CollectionItemPresenter {
    private CollectionContract.OnDataListener view;

    public CollectionItemPresenter(CollectionContract.OnDataListener view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     * @param isCollect   1 收藏, 0 错题
     * @param key         题库类型: 1 考点练习, 2 智能组卷, 3 历年真题, 4 模考大赛
     */
    public void loadCollectAndError(int directoryId, int isCollect, int key) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("IsShouCang", isCollect);
        // The two id lists differ: here key 2 is 智能组卷, while requestHistory's paperType uses 4 for
        // it and 2 for 历年真题, so a screen that reuses one value for both calls gets a different
        // paper kind.
        params.putInt("KaoShiMoShi", key);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchCollectAndError("JianZaoApi.JZSTiKuV4.ShouCangCuoTiShu", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * @param directoryId 级别
     * @param subjectId   科目id, 0 for all
     * @param paperType   试卷类型: 1 考点练习, 2 历年真题, 3 模考大赛, 4 智能组卷
     */
    public void requestHistory(int directoryId, int subjectId, int paperType) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        params.putInt("PaperType", paperType);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchHistoricalTest("JianZaoApi.JZSTiKuV4.ZuoTiJiLu", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYHistoricalTest>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYHistoricalTest bean) {
                        // A null Result falls to the else branch and is shown as history, because
                        // only the exact "false" counts as a refusal; within a refusal, errCode
                        // "100" means the login expired and any other code shows errMsg.
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.onHistoryLoaded(bean);
                        }
                        // Runs after each of the three branches, so the loading state ends whether
                        // the reply was shown, refused or meant an expired login.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Finish comes before the warning, so the loading state is cleared before
                        // the network message appears.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

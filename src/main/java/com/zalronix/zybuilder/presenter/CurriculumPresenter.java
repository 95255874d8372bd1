/*
 * Loads one page of a level's course catalogue. loadCurriculumList sends the login with the level
 * id, page number and page size, all as strings. The ZYCurriculumBean goes to the view on the main
 * thread, while a failed request goes to the PageStateHelper instead. Neither branch calls a
 * loading start or finish on the view.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CurriculumContract;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYCurriculumBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选课: the course catalogue of a level, page by page. A request that fails shows its message in
 * the page's state view.
 */
public class CurriculumPresenter {
    private CurriculumContract.CurriculumView view;
    /**
     * Shows the error for failed requests; the view itself is not told of them.
     */
    private PageStateHelper stateHelper;

    public CurriculumPresenter(CurriculumContract.CurriculumView view, PageStateHelper stateHelper) {
        this.view = view;
        this.stateHelper = stateHelper;
    }

    /**
     * @param page     1 for the first page
     * @param pageSize rows per page
     */
    public void loadCurriculumList(String directoryId, String page, String pageSize) {
        // page and pageSize are passed on unparsed: with pages counted from 1, page "2" and
        // pageSize "10" ask for rows 11 to 20.
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("DirectoryId", directoryId);
        params.putString("PageIndex", page);
        params.putString("PageSize", pageSize);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchCurriculum("JianZaoApi.KeChengApi.KeChengMuLuList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYCurriculumBean>() {
                    @Override
                    public Object getCallbackView() {
                        // The same view that receives the list in onSuccess.
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYCurriculumBean bean) {
                        // The view reads Result itself and shows errMsg.
                        view.showCurriculumList(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only the failure message is shown here; whatever list the view already
                        // holds is not touched by this call.
                        stateHelper.showError(msg);
                    }
                }));
    }
}

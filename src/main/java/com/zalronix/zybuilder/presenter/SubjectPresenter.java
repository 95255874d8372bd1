/*
 * Two requests for the question-bank subject screens, each signing its parameters with JsonParams
 * (a timestamp plus the encoded req) and running on the io scheduler with replies delivered on the
 * main thread. loadSubjects hands the reply straight to the view through BeanResponseCallback. The
 * wrong-question request sits in the static requestErrorSubject so it can run against any
 * SubjectDataListener, and loadErrorSubject feeds it the level stored in LoginPrefs. Its callback
 * sorts a reply into login-expired, error or loaded, and every path through it ends with
 * onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.SubjectDataApi;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYErrorSubject;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 科目 (栏目) of a level, through onRequestSuccess as a ZYSubjectLanMuBean, and the user's wrong questions
 * grouped by paper, through onErrorSubjectLoaded.
 */
public class SubjectPresenter {
    /**
     * Receives every callback of both requests; it is set once in the constructor and never
     * replaced.
     */
    private ResultCallback<ZYBaseHttpBean> view;

    public SubjectPresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     * @param paperType   试卷类型 (1 考点练习, 2 历年真题, 3 模考大赛, 4 智能组卷): only subjects that have
     *                    such papers are listed; 0 lists all
     */
    public void loadSubjects(int directoryId, int paperType) {
        // The loading state starts before the request is built, and BeanResponseCallback gets this
        // same view, so the reply reaches the view that showed loading.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putInt("DirectoryId", directoryId);
        params.putInt("PaperType", paperType);
        ApiClient.getApiService().getSubjectLanMu("JianZaoApi.JZSTiKuV4.KeMuLanMu", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * The wrong questions of the level last entered (LoginPrefs), by paper. Only a view that is a
     * SubjectDataApi.SubjectDataListener asks for them.
     *
     * @param subjectId 科目id, 0 for all
     * @param paperType 试卷类型
     */
    public void loadErrorSubject(int subjectId, int paperType) {
        // The cast throws ClassCastException when the constructor's view does not implement
        // SubjectDataListener. The level is read from LoginPrefs on each call, so it follows
        // whatever level was stored last.
        requestErrorSubject((SubjectDataApi.SubjectDataListener) view, LoginPrefs.getDirectoryLevel(), subjectId, paperType);
    }

    /**
     * Shared with ErrorRecordUpdater.
     */
    static void requestErrorSubject(final SubjectDataApi.SubjectDataListener view, int directoryId, int subjectId, int paperType) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        // The user's group id and auth key come from LoginPrefs, because wrong questions belong to
        // a user while the subject list needs none.
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        params.putInt("PaperType", paperType);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchErrorSubject("JianZaoApi.JZSTiKuV4.CuoTiJiLu", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYErrorSubject>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYErrorSubject bean) {
                        // Only a Result of exactly "false" counts as a refusal; any other value,
                        // null included, goes to onErrorSubjectLoaded. For example, Result "false"
                        // with ErrCode "100" calls onLoginExpired(ErrMsg), while Result "false"
                        // with ErrCode "7" calls onRequestError(ErrMsg).
                        if ("false".equals(bean.getResult())) {
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            view.onErrorSubjectLoaded(bean);
                        }
                        // This runs after whichever branch ran, so the loading state opened by
                        // onRequestStart always ends on a parsed reply.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a transport failure the loading state ends first and the message then
                        // goes to onWarning, not onRequestError.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

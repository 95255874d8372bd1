package com.zalronix.zybuilder.presenter;

import android.app.Activity;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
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
 * 试题: a paper's questions (with the user's answers of a record or of the saved attempt), the
 * collected or wrong questions of a column, and the study planner shown on the report. Every reply
 * goes to the view's onRequestSuccess (ZYPaperQuestionListBean, PlannerBean).
 */
public class KaoDianPresenter {
    private ResultCallback<ZYBaseHttpBean> view;
    /**
     * The screen the view belongs to (the fragments pass their host).
     */
    private Activity activity;

    public KaoDianPresenter(ResultCallback<ZYBaseHttpBean> view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * @param paperId   试卷id
     * @param mode      考试模式 (key_kaoshi_moshi)
     * @param isRedo    1 重做: the saved attempt's answers are not sent
     * @param recordId  做题记录id (RId); above 0 sends that record's answers, score and hand-in time
     * @param subjectId 科目id, 0 when not known
     */
    public void requestPaperQuestions(int paperId, int mode, int isRedo, int recordId, int subjectId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("PaperId", paperId);
        params.putInt("KaoShiMoShi", mode);
        params.putInt("IsChongZuo", isRedo);
        params.putInt("RId", recordId);
        params.putInt("SubjectId", subjectId);
        ApiClient.getApiService().getPaperQuestionList("JianZaoApi.JZSTiKuV4.ShiJuanShiTi", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * The user's collected (isShouCang "1") or wrong (isCuoTi "1") questions of a level, as one
     * paper with id -1.
     *
     * @param columnId   级别 (栏目): 3 一级, 4 二级
     * @param subjectId  科目id, 0 for every subject
     * @param paperId    -1
     * @param mode       题库类型 (key_kaoshi_moshi): 1 考点练习, 2 智能组卷, 3 历年真题, 4 模考大赛
     * @param isRedo     1 重做
     * @param recordId   做题记录id, 0 when none
     * @param questionId 试题id, 0 for all
     */
    public void getColumnQuestions(int columnId, int subjectId, int paperId, int mode, int isRedo, int recordId, int questionId, String isShouCang, String isCuoTi) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", columnId);
        params.putInt("SubjectId", subjectId);
        params.putInt("PaperId", paperId);
        params.putInt("KaoShiMoShi", mode);
        params.putInt("IsChongZuo", isRedo);
        params.putInt("RId", recordId);
        params.putInt("SbjId", questionId);
        params.putString("IsShouCang", isShouCang);
        params.putString("IsCuoTi", isCuoTi);
        ApiClient.getApiService().getPaperQuestionList("JianZaoApi.JZSTiKuV4.LanMuShiTi", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * 学习规划师 of the user (a PlannerBean); shown on the report without a loading dialog.
     */
    public void requestPlanner() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPlanner("JianZaoApi.UserInfoApi.GetPlanner", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }
}

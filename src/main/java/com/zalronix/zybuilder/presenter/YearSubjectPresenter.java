/*
 * Loads the past-paper overview of one level. loadYearSubjects marks the view as loading, signs
 * the user's keys, level, subject and paper type with JsonParams, and sends them through the
 * shared ApiService with version "4". The reply is parsed on the io scheduler and handed to the
 * view on the main thread by BeanResponseCallback, which gets the same view.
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
 * 历年真题: the years, subjects and papers of a level, with the user's progress on each paper
 * (onRequestSuccess, YearSubjectBean).
 */
public class YearSubjectPresenter {
    private ResultCallback<ZYBaseHttpBean> view;

    public YearSubjectPresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * @param directoryId 级别: 3 一级, 4 二级
     * @param subjectId   科目id, 0 for all
     * @param paperType   试卷类型, 2 历年真题
     */
    public void loadYearSubjects(int directoryId, int subjectId, int paperType) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        // The user's keys are needed because the reply carries this user's progress on each paper.
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        params.putInt("PaperType", paperType);
        // LiNianZhenTi is the server action. For example, directoryId 3, subjectId 0 and paperType
        // 2 ask for every subject of level 3 (一级).
        ApiClient.getApiService().getYearSubjects("JianZaoApi.JZSTiKuV4.LiNianZhenTi", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }
}

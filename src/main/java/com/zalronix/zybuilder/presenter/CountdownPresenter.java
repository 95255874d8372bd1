package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.contract.ChapterPresenter;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.common.LoginPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页: 距考试的天数 and a subject's chapter list with the user's progress.
 */
public class CountdownPresenter {
    private ChapterPresenter.ChapterView view;

    public CountdownPresenter(ChapterPresenter.ChapterView view) {
        this.view = view;
    }

    /**
     * 距考试的天数 of a level (3 一级, 4 二级): a DownTimeBean through onRequestSuccess.
     */
    public void requestDownTime(int directoryId) {
        JsonParams params = new JsonParams();
        params.putInt("DirectoryId", directoryId);
        ApiClient.getApiService().getDownTime("JianZaoApi.JZSTiKuV4.KaoShiDaoJiShi", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * A subject's chapters, handed to onResult with the subject id (an Integer) as the tag, so a
     * page with several subjects knows which list arrived.
     */
    public void requestChapterList(int directoryId, int subjectId) {
        view.onRequestStart();
        JsonParams params = chapterParams(directoryId, subjectId);
        ApiClient.getApiService().getZhangJieExamList("JianZaoApi.JZSTiKuV4.ZhangJieList", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(subjectId, view)));
    }

    /**
     * A subject's chapters, handed to onRequestSuccess (a page showing one subject).
     */
    public void loadChapterList(int directoryId, int subjectId) {
        view.onRequestStart();
        JsonParams params = chapterParams(directoryId, subjectId);
        ApiClient.getApiService().getZhangJieExamList("JianZaoApi.JZSTiKuV4.ZhangJieList", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * The login is sent when there is one, so the done counts are the user's; without it they read 0.
     */
    private JsonParams chapterParams(int directoryId, int subjectId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putInt("SubjectId", subjectId);
        return params;
    }
}

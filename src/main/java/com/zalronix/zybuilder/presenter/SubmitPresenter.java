package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.MultipartBuilder;
import com.zalronix.zybuilder.network.ResultCallback;

import org.json.JSONArray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 交卷 / 保存退出 and 试题纠错. Replies go to onRequestSuccess: ZYUploadExamAnswersBean (record id, score,
 * hand-in time) or EmptyBean.
 */
public class SubmitPresenter {
    private ResultCallback<ZYBaseHttpBean> view;

    public SubmitPresenter(ResultCallback<ZYBaseHttpBean> view) {
        this.view = view;
    }

    /**
     * Uploads the answers as a multipart request (method, v, timestamp and req are parts). The
     * server scores them, keeps the record and the wrong questions and adds the time to the study
     * time.
     *
     * @param startTime 开始答题的时间 (ms)
     * @param endTime   结束的时间 (ms)
     * @param answers   one {SbjId, SbjType, UserScore, Answer, YongShiTime} per question
     * @param spendTime 用时 (s)
     * @param isBaoCun  1 保存 (the attempt stays open to continue), 0 交卷
     * @param examMode  考试模式 (key_kaoshi_moshi)
     * @param tiHao     已做到的题号, where a continued attempt starts
     */
    public void uploadAnswers(int paperId, long startTime, long endTime, JSONArray answers, int spendTime, int isBaoCun, int examMode, int tiHao) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("PaperId", paperId);
        params.putLong("StartTime", startTime);
        params.putLong("EndTime", endTime);
        params.putInt("SpendTime", spendTime);
        params.putInt("IsBaoCun", isBaoCun);
        params.putInt("KaoShiMoShi", examMode);
        params.putInt("YiZuoTiMuShu", tiHao);
        params.putJsonArray("Answers", answers);
        ApiClient.getApiService().uploadExamAnswers(MultipartBuilder.getInstance()
                .addPart("method", "JianZaoApi.JZSTiKuV4.TiJiaoDaAn")
                .addPart("v", "4")
                .addPart("timestamp", params.timestamp())
                .addPart("req", params.encodeParams(params))
                .getParts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }

    /**
     * 试题纠错: reports an error in a question of a paper.
     */
    public void uploadErrorQuestion(int paperId, int sbjId) {
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("PaperId", paperId);
        params.putInt("SbjId", sbjId);
        ApiClient.getApiService().getEmptyResult("JianZaoApi.JZSTiKuV4.ShiTiJiuCuo", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZYBaseHttpBean>(new BeanResponseCallback<ZYBaseHttpBean>(view)));
    }
}

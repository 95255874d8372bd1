/*
 * Requests the exam-point paper of a chapter or section through the same paper service call the
 * smart-assembly loader uses, with a different method name. requestKaoDianPaper signals loading,
 * then sends the login pair with the level, subject and two chapter ids on an io thread. On the
 * main thread it routes the reply to onLoginExpired or onKaoDianPaper, and then finishes the
 * loading state.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ChapterPresenter;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 考点练习: the paper of a chapter or section.
 */
public class KaoDianPaperPresenter {
    /**
     * The chapter screen that receives every callback; set once in the constructor.
     */
    private ChapterPresenter.ChapterView view;

    public KaoDianPaperPresenter(ChapterPresenter.ChapterView view) {
        this.view = view;
    }

    /**
     * The paper of a section, or of the whole chapter when smallZhangJieId is "0". The reply goes
     * to onKaoDianPaper whatever its Result (the view shows the server's errMsg), except an
     * expired login, which goes to onLoginExpired.
     */
    public void requestKaoDianPaper(int directoryId, String subjectId, String bigZhangJieId, String smallZhangJieId) {
        // Paired with the onRequestFinish calls in both onSuccess and onFailure.
        view.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("DirectoryId", directoryId);
        params.putString("SubjectId", subjectId);
        params.putString("BigZhangJieId", bigZhangJieId);
        // Both chapter ids are sent as strings, so the whole-chapter case sends the text "0".
        params.putString("SmallZhangJieId", smallZhangJieId);
        // This is the same getKaoDianPaper call and bean type as the smart-assembly request, so
        // both screens parse one bean shape; only KaoDianShiJuan and the chapter fields differ.
        ApiClient.getApiService().getKaoDianPaper("JianZaoApi.JZSTiKuV4.KaoDianShiJuan", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYKaoDianPaperBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYKaoDianPaperBean bean) {
                        // ErrCode "100" alone decides expiry here, whatever Result says.
                        if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            view.onKaoDianPaper(bean);
                        }
                        // Reached after either branch, closing the loading state opened at the
                        // top.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The loading state is closed before the warning appears.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

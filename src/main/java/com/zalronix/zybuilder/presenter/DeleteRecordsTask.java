/*
 * Deletes a batch of the user's records of one kind in a single request and reports the result to
 * a history listener. The constructor fixes the ids and the record type, and execute sends them
 * with the login on an IO thread. On the main thread the reply splits into a done delete, an
 * expired login or a plain error, and every path ends with onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.HistoryDataModel;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Deletes the user's records of one kind: "ErrorSubjectRecords" (错题, by ExamRecordId),
 * "SubjectRecords" (做题记录, by RId), "ZiXunRecords" (资讯浏览记录).
 */
public class DeleteRecordsTask {
    private HistoryDataModel.OnHistoryDataListener listener;
    /**
     * Passed on unsplit as the Ids value, so "12,15" asks for two records in one request.
     */
    private String ids;
    private String recordType;

    /**
     * @param ids        comma-separated ids, e.g. "12,15"
     * @param recordType the kind of records
     */
    public DeleteRecordsTask(HistoryDataModel.OnHistoryDataListener listener, String ids, String recordType) {
        this.listener = listener;
        this.ids = ids;
        this.recordType = recordType;
    }

    public void execute() {
        // Started before the parameters are built; each later path ends it with exactly one
        // onRequestFinish.
        listener.onRequestStart();
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("Ids", ids);
        params.putString("RecordType", recordType);
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .deleteRecords("JianZaoApi.JZSTiKuV4.ShanChuJiLu", "4", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYAddressDelete>() {
                    @Override
                    public Object getCallbackView() {
                        return listener;
                    }

                    @Override
                    public void onSuccess(ZYAddressDelete bean) {
                        // Only the exact string "false" counts as a refusal; a null Result or any
                        // other text is taken as done and goes to onDeleteSuccess.
                        if ("false".equals(bean.getResult())) {
                            // ErrCode "100" picks the expired-login path: Result "false" with
                            // ErrCode "100" goes to onLoginExpired, while "false" with "101" goes
                            // to onRequestError.
                            if ("100".equals(bean.getErrCode())) {
                                listener.onLoginExpired(bean.getErrMsg());
                            } else {
                                listener.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            listener.onDeleteSuccess(bean);
                        }
                        // Runs after whichever branch was taken, so the listener has the result
                        // before the loading ends.
                        listener.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Here the order is reversed: the loading ends before the error message is
                        // shown.
                        listener.onRequestFinish();
                        listener.onRequestError(msg);
                    }
                }));
    }
}

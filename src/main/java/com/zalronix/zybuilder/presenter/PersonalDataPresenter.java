package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ImageUploadPresenter;
import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.MultipartBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人资料: uploads the head image and saves nickname, education, sex and work years. Only a
 * "true" reply reaches the view's own callback; a refusal goes to onRequestError (onLoginExpired when the
 * login has expired).
 */
public class PersonalDataPresenter {
    private ImageUploadPresenter.PersonalDataView view;

    public PersonalDataPresenter(ImageUploadPresenter.PersonalDataView view) {
        this.view = view;
    }

    /**
     * The image goes as the multipart part "UImg" next to method, v, timestamp and req; the reply
     * names the stored image's path (Data.HeadImageUrl).
     *
     * @param base64 the JPEG, Base64 (line breaks allowed)
     */
    public void saveHeadImage(String base64) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putInt("AppId", 9);
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .uploadSaveImageParts(MultipartBuilder.getInstance()
                        .addPart("method", "JianZaoApi.UserInfoApi.SaveUserHeadImage")
                        .addPart("v", "3")
                        .addPart("timestamp", params.timestamp())
                        .addPart("UImg", base64)
                        .addPart("req", params.encodeParamsNullSafe(params))
                        .getParts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYSaveImageBean>(view) {
                    @Override
                    protected void onAccepted(ZYSaveImageBean bean) {
                        view.onHeadImageSaved(bean);
                    }
                }));
    }

    /**
     * @param educationId 学历 "1"-"5" (高中 .. 硕士)
     * @param sex         "0" 男, "1" 女, "2" not given
     * @param workYearsId 工作年限 "1"-"5" (1-2年 .. 10年以上)
     */
    public void saveUserInfo(String nickName, String educationId, String sex, String workYearsId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("NickName", nickName);
        params.putString("XueLiId", educationId);
        params.putString("Sex", sex);
        params.putString("WorkNianXianId", workYearsId);
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .saveUserInfo("JianZaoApi.UserInfoApi.SaveUserInfo", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYSaveUserInfo>(view) {
                    @Override
                    protected void onAccepted(ZYSaveUserInfo bean) {
                        view.onUserInfoSaved(bean);
                    }
                }));
    }
}

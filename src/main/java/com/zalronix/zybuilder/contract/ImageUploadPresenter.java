/*
 * The personal data view has a separate callback for each save: the head image arrives as a
 * ZYSaveImageBean and the profile as a ZYSaveUserInfo.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 个人资料: 上传头像, 保存资料
 */
public interface ImageUploadPresenter {

    interface PersonalDataView extends ResultCallback {
        void onHeadImageSaved(ZYSaveImageBean bean);

        void onUserInfoSaved(ZYSaveUserInfo info);
    }
}

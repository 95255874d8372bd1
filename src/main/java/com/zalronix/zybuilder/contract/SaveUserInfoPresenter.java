package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYUpdateVersion;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 版本更新检查, 隐私协议
 */
public interface SaveUserInfoPresenter {

    interface VersionView extends ResultCallback {
        /**
         * The newest version the server offers for this app (AppCode is compared with the
         * installed code by the screen).
         */
        void onVersionChecked(ZYUpdateVersion.DataBean upgradeContent);

        void onReceiveSuccess(EmptyBean emptyBean);
    }

    interface AgreementView extends ResultCallback {
        /**
         * The user agreed: the reply to the agree call and the agreement state it answered.
         */
        void onAgreementAgreed(Object httpBaseBean, Object originBean);
    }
}

/*
 * The profile page view takes two separate results: the user info as a ZYGetUserInfo and the
 * message count as a ZYMessAgeCountBean.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYGetUserInfo;
import com.zalronix.zybuilder.httpbean.ZYMessAgeCountBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 我的 (个人信息, 消息数)
 */
public interface HomeContract {

    interface IView extends ResultCallback {
        void showUserInfo(ZYGetUserInfo data);

        void showMessageCount(ZYMessAgeCountBean data);
    }
}

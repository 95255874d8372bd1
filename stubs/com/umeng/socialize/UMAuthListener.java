// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize; the platforms cannot be had):
// sign-in answers cancelled unless a test set an identity with UMShareAPI.setTestIdentity; sharing
// answers cancelled. Own code, written from the project's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Result of a sign-in with a social platform; data holds the platform identity (e.g. "openid"). */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

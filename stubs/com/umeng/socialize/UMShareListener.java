// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize; the platforms cannot be had):
// sign-in answers cancelled unless a test set an identity with UMShareAPI.setTestIdentity; sharing
// answers cancelled. Own code, written from the project's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Result of a share. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

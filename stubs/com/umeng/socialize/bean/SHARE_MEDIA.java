// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize; the platforms cannot be had):
// sign-in answers cancelled unless a test set an identity with UMShareAPI.setTestIdentity; sharing
// answers cancelled. Own code, written from the project's callers.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/** The social platforms. */
public enum SHARE_MEDIA {
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间"),
    WEIXIN("wechat", "微信"),
    WEIXIN_CIRCLE("wxcircle", "朋友圈"),
    SINA("sina", "新浪微博");

    private final String keyword;
    private final String showWord;

    SHARE_MEDIA(String keyword, String showWord) {
        this.keyword = keyword;
        this.showWord = showWord;
    }

    /** This platform as an entry of a share board. */
    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = keyword;
        platform.mShowWord = showWord;
        platform.mPlatform = this;
        return platform;
    }
}

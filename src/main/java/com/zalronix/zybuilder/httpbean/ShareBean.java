/*
 * Pairs a display name with a share-panel platform; both are set once in the constructor and only
 * read afterwards, since the class has no setters.
 */
package com.zalronix.zybuilder.httpbean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * 分享面板中选中的平台: Name 为显示名 ("QQ", "QQ空间", "微信", "朋友圈"), SnsPlatform 为友盟分享平台.
 */
public class ShareBean {

    private String name;
    private SnsPlatform snsPlatform;

    public ShareBean(String name, SnsPlatform snsPlatform) {
        this.name = name;
        this.snsPlatform = snsPlatform;
    }

    public String getName() {
        return name;
    }

    public SnsPlatform getSnsPlatform() {
        return snsPlatform;
    }
}

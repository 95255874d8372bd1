// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize; the platforms cannot be had):
// sign-in answers cancelled unless a test set an identity with UMShareAPI.setTestIdentity; sharing
// answers cancelled. Own code, written from the project's callers.
package com.umeng.socialize.media;

/** A web page to share: its URL, title and description. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

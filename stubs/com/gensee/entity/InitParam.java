// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/** What a player needs to join a room. */
public class InitParam {
    private String domain;
    private String liveId;
    private String nickName;
    private String joinPwd;
    private ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getNickName() {
        return nickName;
    }
}

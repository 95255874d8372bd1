// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * Room events of a Player. onJoin result: 6 joined, 7 joining, 8 connect failed, 10 server
 * connect failed, 11 not started, 12 room full. onLeave reason: 1 left, 2 kicked out, 3 timeout,
 * 4 room closed, 5 unknown, 14 same user joined elsewhere.
 */
public interface OnPlayListener {
    void onJoin(int result);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onRosterTotal(int total);

    void onReconnecting();

    void onLeave(int reason);

    void onCaching(boolean isCaching);

    void onErr(int errCode);

    void onDocSwitch(int docType, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onAudioLevel(int level);

    void onPublish(boolean isPlaying);

    void onSubject(String subject);

    void onPageSize(int pos, int w, int h);

    void onPublicMsg(long userId, String msg);

    void onLiveText(String language, String text);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onInvite(int type, boolean isOpen);

    void onMicNotify(int notify);

    void onScreenStatus(boolean isAs);

    void onModuleFocus(int type);

    void onIdcList(List<PingEntity> list);
}

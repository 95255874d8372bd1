// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * A live-room player. The stand-in has no server: joining always succeeds with the given
 * parameters and reports, in order, onJoin(6), onUserJoin(this user), onRosterTotal(1) and
 * onVideoBegin(); a public chat message succeeds and comes back to the chat listener as sent by
 * this user (under the join nickname). Callbacks arrive on the main thread, after the call.
 * Leaving and releasing report nothing.
 */
public class Player {
    private static final long SELF_ID = 1L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private String nickName;
    private boolean joined;
    private int chatCount;

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setGSChatView(View chatView) {
    }

    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void join(Context context, InitParam initParam, OnPlayListener listener) {
        this.playListener = listener;
        this.nickName = initParam.getNickName();
        this.joined = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                OnPlayListener l = playListener;
                if (l == null) {
                    return;
                }
                l.onJoin(6);
                l.onUserJoin(new UserInfo(SELF_ID, nickName));
                l.onRosterTotal(1);
                l.onVideoBegin();
            }
        });
    }

    public void leave() {
        joined = false;
    }

    public void release(Context context) {
        joined = false;
        playListener = null;
        chatListener = null;
    }

    /** Turns this user's microphone on or off (no microphone is used by the stand-in). */
    public void openMic(Context context, boolean open, OnTaskRet ret) {
        answer(ret, true, null);
    }

    /** Accepts or refuses the host's invitation inviteId. */
    public void inviteAck(int inviteId, boolean accept, OnTaskRet ret) {
        answer(ret, true, null);
    }

    /** Whether the room's audio is played (the stand-in has none). */
    public void audioSet(boolean on) {
    }

    /** Whether the room's video is played (the stand-in has none). */
    public void videoSet(boolean on) {
    }

    /** Sends a public chat message; it comes back to the chat listener like any room message. */
    public void chatToPublic(final String text, String richText, OnTaskRet ret) {
        if (!joined) {
            answer(ret, false, "not joined");
            return;
        }
        final String chatId = String.valueOf(++chatCount);
        answer(ret, true, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (chatListener != null) {
                    chatListener.onChatWithPublic(SELF_ID, nickName, 0, text, chatId, 0);
                }
            }
        });
    }

    private void answer(final OnTaskRet ret, final boolean success, final String desc) {
        if (ret == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(success, 0, desc);
            }
        });
    }
}

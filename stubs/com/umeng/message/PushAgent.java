// Stand-in for the Umeng push SDK (com.umeng.umsdk:push 6.0.1 is served but its classes fail the
// JVM verifier, so it cannot run under Robolectric; push delivery cannot be had anyway): lets the
// code run. Own code, written from the project's callers.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's push client. The stand-in has no push channel: starting, enabling, disabling and
 * alias changes all succeed (callbacks on the main thread, after the call) and nothing is ever
 * delivered.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts an app start for push statistics. */
    public void onAppStart() {
    }

    public void enable(final IUmengCallback callback) {
        succeed(callback);
    }

    public void disable(final IUmengCallback callback) {
        succeed(callback);
    }

    /** Adds alias (of the given type) to this device, so pushes to it reach this device. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        answer(callBack);
    }

    private void succeed(final IUmengCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private void answer(final UTrack.ICallBack callBack) {
        if (callBack != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onMessage(true, "");
                }
            });
        }
    }
}

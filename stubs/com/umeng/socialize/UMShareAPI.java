// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize; the platforms cannot be had):
// sign-in answers cancelled unless a test set an identity with UMShareAPI.setTestIdentity; sharing
// answers cancelled. Own code, written from the project's callers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with social platforms. No platform can be reached: doOauthVerify answers onStart and then
 * onCancel, unless a test set an identity for the platform with {@link #setTestIdentity}, in which
 * case it answers onStart and onComplete with that identity (callbacks on the main thread, after
 * the call).
 */
public class UMShareAPI {
    /** The action passed to the auth listener for a sign-in. */
    private static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_IDENTITIES =
            new EnumMap<>(SHARE_MEDIA.class);

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: the identity (e.g. {"openid": "..."}) a sign-in with platform answers from now on;
     * null makes it answer cancelled again.
     */
    public static synchronized void setTestIdentity(SHARE_MEDIA platform, Map<String, String> identity) {
        if (identity == null) {
            TEST_IDENTITIES.remove(platform);
        } else {
            TEST_IDENTITIES.put(platform, new HashMap<>(identity));
        }
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> identity;
        synchronized (UMShareAPI.class) {
            Map<String, String> set = TEST_IDENTITIES.get(platform);
            identity = set != null ? new HashMap<>(set) : null;
        }
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (identity != null) {
                    listener.onComplete(platform, ACTION_AUTHORIZE, identity);
                } else {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                }
            }
        });
    }

    /** Hands a platform app's answer back to the SDK; the stand-in starts no platform app. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

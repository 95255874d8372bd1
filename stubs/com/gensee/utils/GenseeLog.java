// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.utils;

import android.util.Log;

/** Debug logging. */
public class GenseeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

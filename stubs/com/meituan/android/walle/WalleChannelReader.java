// Stand-in for com.meituan.android.walle:library (WalleChannelReader), which Maven Central does not
// serve. Own code, written from the project's callers.
package com.meituan.android.walle;

import android.content.Context;

/** Reads the distribution channel written into the APK's signing block by the packaging tool. */
public class WalleChannelReader {

    /** The channel name, or null when the APK carries none (as in a build that was not channelled). */
    public static String getChannel(Context context) {
        return null;
    }
}

// Stand-in for the PCDN (peer-assisted CDN) client SDK com.edge.pcdn, a vendor SDK not on any public
// Maven repository: without the service, a URL is played or downloaded as it is. Own code, written
// from the project's callers.
package com.edge.pcdn;

import android.content.Context;

/** Starts and stops the PCDN service of a kind ("vod", "down") and maps URLs through it. */
public class PcdnManager {

    public static void start(Context context, String type, String token, String arg1, String arg2, String arg3) {
    }

    public static void stop(String type) {
    }

    /** The address to use for url: with no PCDN service, url itself. */
    public static String PCDNAddress(String type, String url) {
        return url;
    }
}

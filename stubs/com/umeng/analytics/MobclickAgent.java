// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.umsdk:analytics 8.0.0 + common
// 9.8.9 are served, but their classes fail the JVM verifier under Robolectric): statistics are
// not sent anywhere, so this lets the code run. Own code, written from the project's callers.
package com.umeng.analytics;

import android.content.Context;

/** Usage statistics: session time per activity, page views and named events. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}

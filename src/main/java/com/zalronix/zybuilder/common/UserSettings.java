/*
 * Reads and writes the user_settings SharedPreferences file through the application instance from
 * ZYApplicationLike, so callers need no Context but the application must already exist. Each
 * getter supplies its own default, and the play-site getters fall back to the login-reply values
 * when no free-lesson value is stored. Every write uses apply: the next read sees the value at
 * once, while the disk write happens later in the background. logoutToLogin is the only member
 * that uses another store, clearing the session through LoginPrefs before opening the login
 * screen.
 */
package com.zalronix.zybuilder.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.utils.CustomToast;

/**
 * The user's playback and download settings, and the video hosts the login reply names, kept in
 * their own SharedPreferences file.
 */
public class UserSettings {
    private static final String FILE_NAME = "user_settings";

    private static SharedPreferences prefs() {
        // Fetched on every call; Android keeps one SharedPreferences instance per file name, so
        // repeated calls share the same object and in-memory values.
        return ZYApplicationLike.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The session ended: clears it, says why and opens the login screen.
     */
    public static void logoutToLogin(Context context, String message, int duration) {
        // Cleared first, so the session is already gone before the login activity is started.
        LoginPrefs.clearSession();
        CustomToast.makeText(context, message, duration).show();
        // The activity is named by string, and the name is only checked when startActivity runs,
        // which throws ActivityNotFoundException if no such activity is declared.
        Intent intent = new Intent().setClassName(context, "com.zalronix.zybuilder.activity.ZYLoginActivity");
        // Starting an activity from a non-Activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Takes any key; reading that key back with one of the string or boolean getters here would
     * throw ClassCastException, since SharedPreferences does not convert types.
     */
    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getUserTableId() {
        return getString("UserTableId", "");
    }

    public static void setUserTableId(String id) {
        putString("UserTableId", id);
    }

    public static boolean getDownloadWifi() {
        // With nothing stored, downloads default to Wi-Fi only.
        return prefs().getBoolean("DownloadWifi", true);
    }

    public static void setDownloadWifi(boolean onlyWifi) {
        prefs().edit().putBoolean("DownloadWifi", onlyWifi).apply();
    }

    public static int getPlannerNum() {
        return prefs().getInt("PlannerNum", 0);
    }

    public static void setPlannerNum(int num) {
        prefs().edit().putInt("PlannerNum", num).apply();
    }

    public static String getInnerStorage() {
        return getString("InnerStorage", "");
    }

    public static void setInnerStorage(String path) {
        putString("InnerStorage", path);
    }

    public static void setFilesPath(String path) {
        putString("FilesPath", path);
    }

    public static void setVideo(boolean video) {
        prefs().edit().putBoolean("Video", video).apply();
    }

    public static String getIsPlayOnline() {
        // Stored as a string, and "0" when it was never set.
        return getString("IsPlayOnline", "0");
    }

    public static boolean getPlayTopDownload() {
        return prefs().getBoolean("PlayTopDownload", false);
    }

    public static void setCloseDown(String closeDown) {
        putString("CloseDown", closeDown);
    }

    // Recorded lessons: protocol and host of the playback site (login reply)
    public static String getBofangProtocol() {
        return getString("BofangProtocol", "http");
    }

    public static void setBofangProtocol(String protocol) {
        putString("BofangProtocol", protocol);
    }

    public static String getSiteType() {
        return getString("SiteType", "");
    }

    public static void setSiteType(String host) {
        putString("SiteType", host);
    }

    public static void setBofangPcdn(String pcdn) {
        putString("BofangPcdn", pcdn);
    }

    // Downloads: protocol, host and PCDN flag of the download site
    public static String getDownProtocol() {
        return getString("DownProtocol", "http");
    }

    public static void setDownProtocol(String protocol) {
        putString("DownProtocol", protocol);
    }

    public static String getSiteDownType() {
        return getString("SiteDownType", "");
    }

    public static void setSiteDownType(String host) {
        putString("SiteDownType", host);
    }

    public static void setDownHost(String host) {
        putString("DownHost", host);
    }

    public static String getDownPcdn() {
        return getString("DownPcdn", "0");
    }

    public static void setDownPcdn(String pcdn) {
        putString("DownPcdn", pcdn);
    }

    // Free lessons: protocol and host of the playback site (free lesson reply); until that reply
    // came, the same values as the login reply stored (SiteBoFangProtocol / SiteBoFangValue)
    public static String getPlayProtocol() {
        // With neither PlayProtocol nor BofangProtocol stored this returns "http"; with
        // BofangProtocol "https" stored and no PlayProtocol it returns "https".
        return getString("PlayProtocol", getBofangProtocol());
    }

    public static void setPlayProtocol(String protocol) {
        putString("PlayProtocol", protocol);
    }

    public static String getPlayHost() {
        // The same chain for the host: PlayHost, else SiteType, else the empty string.
        return getString("PlayHost", getSiteType());
    }

    public static void setPlayHost(String host) {
        putString("PlayHost", host);
    }

    public static void setPlayPcdn(String pcdn) {
        putString("PlayPcdn", pcdn);
    }
}

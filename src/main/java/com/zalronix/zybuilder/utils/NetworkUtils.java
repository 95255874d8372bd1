/*
 * Reports whether the device currently has a connected Wi-Fi or mobile data network by reading
 * each type's NetworkInfo state.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    /**
     * Returns true if either type is CONNECTED; a null context, both types absent, or both in any
     * other state gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean wifi = false;
            // getNetworkInfo returns null when the device has no network of that type, so each
            // state is read only after a null check.
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState();
                wifi = NetworkInfo.State.CONNECTED == wifiState;
            }
            boolean internet = false;
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                NetworkInfo.State mobileState = networkInfo.getState();
                internet = NetworkInfo.State.CONNECTED == mobileState;
            }
            if (internet || wifi) {
                return true;
            }
        }

        return false;
    }
}

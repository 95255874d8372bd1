/*
 * Turns each connectivity broadcast into a status code and passes it to the download list
 * fragment, if one is showing. getNetworkStatus reads the active network from ConnectivityManager
 * and folds it into -1, 0 or 1. The receiver has no state of its own.
 */
package com.zalronix.zybuilder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalronix.zybuilder.fragment.ZYDownloadsFragment;

/**
 * 网络变化监听: tells the download list (ZYDownloadsFragment.instance) the new network state.
 * ZYDownloadService registers it for CONNECTIVITY_ACTION while it runs.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * status: -1 无网络, 0 移动网络, 1 wifi.
     */
    public interface NetworkListener {
        void onNetworkChanged(int status);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so is a change while the fragment's static instance is
        // null.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && ZYDownloadsFragment.instance != null) {
            ZYDownloadsFragment.instance.onNetworkChanged(getNetworkStatus(context));
        }
    }

    private static int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so both null and a
        // network that is not connected mean -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Every connected type other than Wi-Fi, for example mobile or ethernet, is reported as 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}

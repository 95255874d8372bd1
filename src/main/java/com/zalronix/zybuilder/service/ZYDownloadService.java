/*
 * A bound service that starts, pauses and cancels lesson video downloads for its clients through
 * DownloadBinder. Each start reads the lesson's row with ExamDatabaseHelper, writes the local
 * playlist path and status, creates a TsDownloader with this service as its listener, and records
 * it in downloadTasks and serverIds. The listener callbacks carry only the tstopurl, which
 * serverIds turns back into the row to update. Changes are announced with the three broadcast
 * actions, and a NetBroadcastReceiver stays registered between onCreate and onDestroy.
 */
package com.zalronix.zybuilder.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalronix.zybuilder.utils.FileUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频缓存服务: runs one TsDownloader per lesson (keyed by its tstopurl) into the lesson's folder
 * FileUtils.getVideoDir(context, "", serverId), keeps the course table's download_status and sizes
 * up to date and tells the cache screens by broadcast. download_status as the cache list shows it:
 * 1 正在下载, 2 已暂停, 3 等待缓存, 4 已缓存.
 */
public class ZYDownloadService extends Service implements DownloadListener {

    /**
     * ACTION_DATA_CHANGE follows every start, pause, finish and progress step; ACTION_DOWNLOADING
     * is sent only on finish.
     */
    public static final String ACTION_DATA_CHANGE = "com.zhongyewx.datachange";
    public static final String ACTION_DOWNLOADING = "com.zhongyewx.service.downloading";
    /**
     * Sent for any downloader state other than finished or paused, and for callbacks whose path
     * has no known serverId.
     */
    public static final String ACTION_DOWNLOAD_STATUS = "com.zhongyewx.service.downloadstatus";

    /**
     * The downloads running now, keyed by tstopurl. A paused or finished download is removed.
     */
    public static Map<String, TsDownloader> downloadTasks = new ConcurrentHashMap<>();

    /**
     * Maps a tstopurl to its lesson's serverId, because DownloadListener callbacks carry only the
     * path. It is filled before a downloader starts.
     */
    private final Map<String, Integer> serverIds = new ConcurrentHashMap<>();
    private final DownloadBinder binder = new DownloadBinder();
    private NetBroadcastReceiver netReceiver;

    public class DownloadBinder extends Binder {

        public void startDownload(int serverId) {
            CourseDownload download = ExamDatabaseHelper.getVideoRecord(ZYDownloadService.this, serverId);
            // The emptiness check must come first, because ConcurrentHashMap rejects a null key in
            // containsKey. A start for a tstopurl that is already running is ignored, so a double
            // tap never runs two downloaders into one folder.
            if (download == null || TextUtils.isEmpty(download.tstopUrl) || downloadTasks.containsKey(download.tstopUrl)) {
                return;
            }
            File videoDir = FileUtils.getVideoDir(ZYDownloadService.this, "", String.valueOf(serverId));
            // The playlist path and the 正在下载 status are written before the downloader starts, so
            // the list shows the row as downloading before the first progress arrives.
            ExamDatabaseHelper.updateLocalPath(ZYDownloadService.this, serverId, videoDir.getAbsolutePath() + "/output.m3u8");
            ExamDatabaseHelper.updateDownloadStatus(ZYDownloadService.this, serverId, CourseDownload.stateDownloading);
            TsDownloader downloader = new TsDownloader(ZYDownloadService.this, videoDir, download.tstopUrl);
            // The listener is set and serverIds is filled before start, so the earliest callbacks
            // can already find their row.
            downloader.setListener(ZYDownloadService.this);
            serverIds.put(download.tstopUrl, serverId);
            downloadTasks.put(download.tstopUrl, downloader);
            downloader.start();
            sendBroadcast(new Intent(ACTION_DATA_CHANGE));
        }

        public void pauseDownload(int serverId) {
            CourseDownload download = ExamDatabaseHelper.getVideoRecord(ZYDownloadService.this, serverId);
            if (download == null) {
                return;
            }
            // The null check is needed because ConcurrentHashMap.remove(null) throws
            // NullPointerException. The status becomes 已暂停 even when nothing was running, so a
            // lesson waiting in the queue (3) also shows as paused.
            TsDownloader downloader = download.tstopUrl == null ? null : downloadTasks.remove(download.tstopUrl);
            ExamDatabaseHelper.updateDownloadStatus(ZYDownloadService.this, serverId, CourseDownload.statePaused);
            if (downloader != null) {
                downloader.pause();
            }
            sendBroadcast(new Intent(ACTION_DATA_CHANGE));
        }

        public void cancelDownload(int serverId) {
            CourseDownload download = ExamDatabaseHelper.getVideoRecord(ZYDownloadService.this, serverId);
            if (download == null || download.tstopUrl == null) {
                return;
            }
            // This only stops and drops a running downloader; it writes no status and sends no
            // broadcast, leaving the row to the caller.
            TsDownloader downloader = downloadTasks.remove(download.tstopUrl);
            if (downloader != null) {
                downloader.cancel();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        netReceiver = new NetBroadcastReceiver();
        // The receiver lives as long as the service and must be unregistered in onDestroy, which
        // expects it to be registered.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, so all clients share one set of tasks.
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    public void onStateChanged(String videoPath, int state) {
        Integer serverId = serverIds.get(videoPath);
        // With a known serverId, a finished download leaves downloadTasks, its row becomes 4
        // (已缓存), and both the downloading and data-change broadcasts go out.
        if (state == TsDownloader.STATE_FINISHED && serverId != null) {
            downloadTasks.remove(videoPath);
            ExamDatabaseHelper.updateDownloadStatus(this, serverId, CourseDownload.stateFinished);
            sendBroadcast(new Intent(ACTION_DOWNLOADING));
            sendBroadcast(new Intent(ACTION_DATA_CHANGE));
        } else if (state == TsDownloader.STATE_PAUSED && serverId != null) {
            // stopped by the downloader itself (no playlist, or Wi-Fi only): 已暂停, to be started again
            downloadTasks.remove(videoPath);
            ExamDatabaseHelper.updateDownloadStatus(this, serverId, CourseDownload.statePaused);
            sendBroadcast(new Intent(ACTION_DATA_CHANGE));
        } else {
            // Any other state, or a path with no serverId, writes nothing to the database and only
            // sends the status broadcast.
            sendBroadcast(new Intent(ACTION_DOWNLOAD_STATUS));
        }
    }

    @Override
    public void onProgress(long downloadSize, long totalSize, String videoPath) {
        Integer serverId = serverIds.get(videoPath);
        if (serverId != null) {
            // Each progress callback writes both sizes and sends a broadcast, so the list can show
            // downloadSize out of totalSize for the row.
            ExamDatabaseHelper.updateDownloadSize(this, serverId, downloadSize);
            ExamDatabaseHelper.updateTotalSize(this, serverId, totalSize);
            sendBroadcast(new Intent(ACTION_DATA_CHANGE));
        }
    }
}

package com.zalronix.zybuilder.service;

/**
 * Progress and state of one TsDownloader, keyed by the video's directory name (its tstopurl).
 */
public interface DownloadListener {

    /**
     * state is one of TsDownloader's STATE_* values.
     */
    void onStateChanged(String videoPath, int state);

    void onProgress(long downloadSize, long totalSize, String videoPath);
}

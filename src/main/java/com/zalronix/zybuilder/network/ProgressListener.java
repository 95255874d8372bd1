package com.zalronix.zybuilder.network;

/**
 * Told of every read of a download: the bytes read so far, the body's length, and whether it ended.
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}

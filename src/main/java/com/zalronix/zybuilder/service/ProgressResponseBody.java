/*
 * Wraps an OkHttp response body so every read of its bytes reports progress to a ProgressListener.
 * Type and length are passed through from the wrapped body. source() builds the counting source
 * once, and each read adds to a running total and calls onProgress with that total, the body's
 * contentLength and a done flag.
 */
package com.zalronix.zybuilder.service;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads through the same counting wrapper and the
        // running total never restarts.
        if (source == null) {
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadThisTime = super.read(sink, byteCount);
                // A read of -1 marks the end of the stream and adds nothing. For example, reads of
                // 8192, 8192, 1000 and then -1 report 8192, 16384 and 17384 with done false, then
                // 17384 with done true.
                bytesRead += bytesReadThisTime != -1 ? bytesReadThisTime : 0;
                // contentLength is asked for again on every read. OkHttp returns -1 when the
                // length is unknown, and the listener receives that value unchanged.
                listener.onProgress(bytesRead, body.contentLength(), bytesReadThisTime == -1);
                return bytesReadThisTime;
            }
        };
    }
}

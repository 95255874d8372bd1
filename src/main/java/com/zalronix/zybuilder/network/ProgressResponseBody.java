/*
 * Wraps a response body so that every read from its source reports progress to a listener, while
 * content type and length come from the wrapped body. Bytes are counted as they are consumed, so
 * progress only advances while a caller reads the body.
 */
package com.zalronix.zybuilder.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody
        extends ResponseBody {

    private final ResponseBody delegate;
    private final ProgressListener listener;
    private BufferedSource bodySource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapping source is built once, so repeated source() calls share one running byte count.
        if (bodySource == null) {
            bodySource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bodySource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount)
                    throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Each call reports the running total, delegate.contentLength() (which is -1 when
                // unknown) and whether the end was reached. Reads of 8192 bytes, then 4000, then
                // -1 report 8192, then 12192, then 12192 with done true.
                listener.onProgress(totalBytesRead, delegate.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}

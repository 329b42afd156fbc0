// Stand-in for ProgressManager (me.jessyan.progressmanager), not served: only the members this app calls.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and counts the bytes written to the network, reporting them to the
 * listeners at most once per refresh time, and always when the last byte is written.
 */
public class ProgressRequestBody extends RequestBody {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final Handler handler;
    private final RequestBody delegate;
    private final List<ProgressListener> listeners;
    private final int refreshTime;
    private final ProgressInfo progressInfo = new ProgressInfo(NEXT_ID.getAndIncrement());

    public ProgressRequestBody(Handler handler, RequestBody delegate, List<ProgressListener> listeners, int refreshTime) {
        this.handler = handler;
        this.delegate = delegate;
        this.listeners = listeners;
        this.refreshTime = refreshTime;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        progressInfo.setContentLength(contentLength());
        progressInfo.setCurrentbytes(0);
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long lastRefresh;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                try {
                    super.write(source, byteCount);
                } catch (IOException e) {
                    for (ProgressListener listener : listeners) {
                        listener.onError(progressInfo.getId(), e);
                    }
                    throw e;
                }
                long current = progressInfo.getCurrentbytes() + byteCount;
                // Only the running byte count is kept here; the library's ProgressInfo also
                // records bytes and time per interval to report a speed, which this stub never
                // computes.
                progressInfo.setCurrentbytes(current);
                long now = SystemClock.elapsedRealtime();
                if (now - lastRefresh >= refreshTime || current == progressInfo.getContentLength()) {
                    lastRefresh = now;
                    for (final ProgressListener listener : listeners) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progressInfo);
                            }
                        });
                    }
                }
            }
        });
        delegate.writeTo(countingSink);
        countingSink.flush();
    }
}

// Stand-in for ProgressManager (me.jessyan.progressmanager), not served: only the members this app calls.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressRequestBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports upload progress of requests whose URL has listeners registered.
 */
public final class ProgressManager {
    private static ProgressManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<ProgressListener>> requestListeners =
            Collections.synchronizedMap(new HashMap<String, List<ProgressListener>>());
    private volatile int refreshTime = 150;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Only the request body is wrapped; ProgressManager also wraps the response body for
            // download listeners, which this stub never reports.
            return chain.proceed(wrapRequestBody(chain.request()));
        }
    };

    private ProgressManager() {
    }

    public static synchronized ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    /**
     * Adds the progress interceptor to the builder and returns the builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    public void addRequestListener(String url, ProgressListener listener) {
        synchronized (requestListeners) {
            List<ProgressListener> listeners = requestListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                requestListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    /**
     * The listeners by URL; removing a URL here stops its reports.
     */
    public Map<String, List<ProgressListener>> getRequestListeners() {
        return requestListeners;
    }

    /**
     * Sets the least time in milliseconds between two progress reports of one request.
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    private Request wrapRequestBody(Request request) {
        if (request.body() == null) {
            return request;
        }
        List<ProgressListener> listeners;
        synchronized (requestListeners) {
            List<ProgressListener> registered = requestListeners.get(request.url().toString());
            if (registered == null || registered.isEmpty()) {
                return request;
            }
            listeners = new ArrayList<>(registered);
        }
        return request.newBuilder()
                .method(request.method(), new ProgressRequestBody(handler, request.body(), listeners, refreshTime))
                .build();
    }
}

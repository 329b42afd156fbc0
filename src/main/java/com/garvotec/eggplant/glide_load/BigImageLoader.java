package com.garvotec.eggplant.glide_load;

import android.content.Context;
import android.net.Uri;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The image loader of BigImageViewer (set up in App): downloads each picture once into the cache
 * directory, reporting progress through ProgressInterceptor.
 */
public class BigImageLoader implements ImageLoader {
    private final OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new ProgressInterceptor()).build();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();
    private final File dir;

    public BigImageLoader(Context context) {
        dir = new File(context.getCacheDir(), "big_image");
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        String url = uri.toString();
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        if (file.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
            callback.onSuccess(file);
            return;
        }
        callback.onStart();
        ProgressInterceptor.LISTENER_MAP.put(url, callback::onProgress);
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(requestId, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(requestId, url);
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    File part = new File(dir, file.getName() + ".part");
                    BufferedSink sink = Okio.buffer(Okio.sink(part));
                    sink.writeAll(response.body().source());
                    sink.close();
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    done(requestId, url);
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                    callback.onFinish();
                    callback.onSuccess(file);
                } catch (IOException e) {
                    done(requestId, url);
                    callback.onFail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void done(int requestId, String url) {
        calls.remove(requestId);
        ProgressInterceptor.LISTENER_MAP.remove(url);
    }

    /**
     * Pictures are downloaded when shown; the app asks for none ahead.
     */
    @Override
    public void prefetch(Uri uri) {
    }

    @Override
    public void cancel(int requestId) {
        Call call = calls.remove(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cancelAll() {
        for (Call call : calls.values()) {
            call.cancel();
        }
        calls.clear();
    }
}

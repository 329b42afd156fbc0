/*
 * Lets ImageWatcher load images through Glide. Each request's start, failure and success are
 * passed to the ImageWatcher callback, so the viewer can show its placeholder, error or final
 * image without knowing Glide.
 */
package com.garvotec.eggplant.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

public class CirclePicLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context,Uri uri, final ImageWatcher.LoadCallback callback) {
        // The target is built anew for each call and holds the callback only through the anonymous
        // class, so each load reports to its own callback.
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        callback.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed(errorDrawable);
                    }

                    // The loaded drawable always goes to callback.onResourceReady.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }
                });
    }
}

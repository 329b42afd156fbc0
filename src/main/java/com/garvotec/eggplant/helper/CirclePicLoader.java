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

/**
 * Loads the image with Glide and forwards the placeholder, error and ready drawables to the
 * matching callback methods.
 */
public class CirclePicLoader implements ImageWatcher.o {
    @Override
    public void a(Context context,Uri uri, final ImageWatcher.n callback) {
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    // The placeholder drawable is passed through unchanged and may be null.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        callback.a(placeholder);
                    }

                    // The error drawable may be null and is forwarded as is.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.b(errorDrawable);
                    }

                    // The loaded drawable always goes to callback.c.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.c(resource);
                    }
                });
    }
}

package com.garvotec.eggplant.util;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.eggplant.R;
import com.github.piasy.biv.view.BigImageView;

/**
 * Image loading with Glide. Head and avatar images show the default head, thumbs and covers the
 * default rectangle, while loading and when the load fails.
 */
public class PicLoad {

    /**
     * Glide ties the request to the lifecycle of context; an activity that is already destroyed
     * makes Glide throw.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * No animation: the head views are round image views, which do not draw Glide's cross-fade.
     */
    public static void loadHead(Context context, String url, ImageView imageView) {
        // The same default head serves as placeholder and error image, so a null or failed url
        // shows it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadHead(context, url, imageView);
    }

    public static void loadThumb(Context context, String url, ImageView imageView) {
        // The default rectangle covers loading, a null url and a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_rectangle)
                .error(R.mipmap.default_rectangle);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCover(Context context, String url, ImageView imageView) {
        loadThumb(context, url, imageView);
    }

    /**
     * Plays an animated GIF; the url may also be a file:///android_asset/ path.
     */
    public static void loadGif(Context context, String url, ImageView imageView) {
        // A resource that is not a GIF fails to load here instead of showing as a still image.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Sizes the view to width x height pixels, then shows the image in it with BigImageView's own
     * loader (set up once in App).
     */
    public static void loadBigImage(int width, int height, String url, BigImageView bigImageView) {
        ViewGroup.LayoutParams lp = bigImageView.getLayoutParams();
        // A view not yet in a layout has no params; then the size is left alone and only the image
        // is set.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            bigImageView.setLayoutParams(lp);
        }
        // url must not be null, because Uri.parse throws on null.
        bigImageView.showImage(Uri.parse(url));
    }
}

// Stand-in for ImageWatcher (com.github.ielse.imagewatcher, an app-specific fork), not served: only the members this app calls.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts a hidden ImageWatcher over the container (the activity's content view when there is
 * none) and configures it.
 */
public class ImageWatcherHelper {
    private final ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ViewGroup container, ImageWatcher.Loader loader) {
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
        if (container == null) {
            container = activity.findViewById(android.R.id.content);
        }
        container.addView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static ImageWatcherHelper with(Activity activity, ViewGroup container, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, container, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        imageWatcher.setTranslucentStatus(statusBarHeight);
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        imageWatcher.setErrorImageRes(resId);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        imageWatcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        imageWatcher.setOnStateChangedListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnDownloadListener(ImageWatcher.OnDownloadListener listener) {
        imageWatcher.setOnDownloadListener(listener);
        return this;
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        imageWatcher.show(i, imageGroupList, urlList);
    }

    /**
     * Closes the viewer and returns true if it was open.
     */
    public boolean handleBackPressed() {
        return imageWatcher.handleBackPressed();
    }
}

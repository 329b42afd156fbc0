// Stand-in for ImageWatcher (com.github.ielse.imagewatcher, an app-specific fork), not served: only the members this app calls.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen viewer: pictures side by side in a ViewPager, each page a FrameLayout holding an
 * ImageView that the Loader fills. A tap or handleBackPressed() closes it, a long press goes to
 * the OnPictureLongPressListener. With an OnDownloadListener set, a download button is shown
 * that hands the current picture's URL, a progress ring and the button itself to the listener.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface OnDownloadListener {
        /**
         * The ring starts visible at 0 and the button hidden; the listener drives both from here.
         */
        void onDownload(String url, DonutProgress progress, ImageView downloadButton);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(FrameLayout page, Uri uri, int position);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher watcher, FrameLayout page, int position, Uri uri, float progress, int actionTag);

        void onStateChanged(ImageWatcher watcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final TextView indexView;
    private final ImageView downloadButton;
    private final DonutProgress downloadProgress;
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener onPictureLongPressListener;
    private OnStateChangedListener onStateChangedListener;
    private OnDownloadListener onDownloadListener;
    private List<Uri> urls = Collections.emptyList();
    private final List<FrameLayout> pages = new ArrayList<>();
    private boolean showing;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Clickable, so touches on the open viewer do not reach the views below it.
        setClickable(true);
        setVisibility(GONE);

        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
                resetDownloadButton();
            }
        });

        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        int size = dp(40);
        int margin = dp(16);
        LayoutParams buttonParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(margin, margin, margin, margin);
        downloadProgress = new DonutProgress(context);
        downloadProgress.setMax(100);
        addView(downloadProgress, new LayoutParams(buttonParams));
        downloadButton = new ImageView(context);
        addView(downloadButton, new LayoutParams(buttonParams));
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        resetDownloadButton();
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    /**
     * Keeps the page index below a translucent status bar of this height.
     */
    public void setTranslucentStatus(int statusBarHeight) {
        ((LayoutParams) indexView.getLayoutParams()).topMargin = statusBarHeight + dp(8);
        indexView.requestLayout();
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        onPictureLongPressListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        resetDownloadButton();
    }

    /**
     * Opens the viewer on urlList, at the position under which the tapped view is stored in
     * imageGroupList (the first picture if it is not there).
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        int index = imageGroupList.indexOfValue(i);
        int position = index >= 0 ? imageGroupList.keyAt(index) : 0;
        urls = new ArrayList<>(urlList);
        pages.clear();
        for (int p = 0; p < urls.size(); p++) {
            pages.add(createPage(p));
        }
        pager.setAdapter(new PicturePagerAdapter());
        pager.setCurrentItem(position, false);
        showing = true;
        setVisibility(VISIBLE);
        bringToFront();
        updateIndex();
        resetDownloadButton();
        // This stub reports the enter state only once, at progress 1, and shows the pager straight
        // away. The ImageWatcher library instead animates the picture in from the tapped thumbnail
        // and reports progress during that animation.
        notifyState(STATE_ENTER_DISPLAYING, 1f);
    }

    /**
     * Closes the viewer. Returns false when it was not open.
     */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        // This stub reports the exit state only once, at progress 0, and hides at once. The
        // library instead animates the picture back out before it hides and reports progress as it
        // goes.
        notifyState(STATE_EXIT_HIDING, 0f);
        setVisibility(GONE);
        pager.setAdapter(null);
        pages.clear();
        return true;
    }

    private FrameLayout createPage(final int position) {
        final FrameLayout page = new FrameLayout(getContext());
        // This stub's page is a plain FIT_CENTER ImageView, so it has no pinch zoom, double-tap
        // zoom or drag-to-close. The ImageWatcher library gives its pictures all of these
        // gestures.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });
        page.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onPictureLongPressListener != null) {
                    onPictureLongPressListener.onPictureLongPress(page, urls.get(position), position);
                }
                return true;
            }
        });
        return page;
    }

    private void load(FrameLayout page, int position) {
        final ImageView image = (ImageView) page.getChildAt(0);
        loader.load(getContext(), urls.get(position), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                image.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                image.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable == null && errorImageRes != 0) {
                    errorDrawable = getContext().getDrawable(errorImageRes);
                }
                image.setImageDrawable(errorDrawable);
            }
        });
    }

    private void notifyState(int actionTag, float progress) {
        if (onStateChangedListener == null) {
            return;
        }
        int position = pager.getCurrentItem();
        Uri uri = urls.get(position);
        onStateChangedListener.onStateChangeUpdate(this, pages.get(position), position, uri, progress, actionTag);
        onStateChangedListener.onStateChanged(this, position, uri, actionTag);
    }

    private void updateIndex() {
        indexView.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
    }

    private void resetDownloadButton() {
        downloadProgress.setProgress(0);
        downloadProgress.setVisibility(GONE);
        downloadButton.setEnabled(true);
        downloadButton.setImageResource(android.R.drawable.stat_sys_download);
        downloadButton.setVisibility(onDownloadListener != null ? VISIBLE : GONE);
    }

    private void startDownload() {
        downloadButton.setVisibility(GONE);
        downloadProgress.setProgress(0);
        downloadProgress.setVisibility(VISIBLE);
        onDownloadListener.onDownload(urls.get(pager.getCurrentItem()).toString(), downloadProgress, downloadButton);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = pages.get(position);
            container.addView(page);
            // Each picture is loaded once per show, when its page is first needed.
            if (page.getTag() == null) {
                page.setTag(Boolean.TRUE);
                load(page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * set(...) fills the full-picture Uris or the video URL and hands the thumbnail URLs to show,
 * which reuses a growing pool of image views and records the visible ones in shown. onMeasure and
 * onLayout size and place only those views. setCallback supplies the listener and the row position
 * that are passed on each click, so it should be called for every row bind.
 */
package com.garvotec.eggplant.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.util.PicLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a circle post, up to nine thumbnails three to a row (a single one larger), or
 * the cover of its video with the play count. A tap on a thumbnail goes to the
 * PictureClickListener with all the post's full pictures; a tap on a video cover plays the video.
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    public interface PictureClickListener {
        /**
         * position is the row of the post in its list.
         */
        void onPictureClick(ImageView imageView, SparseArray<ImageView> imageList, List<Uri> uris, int position);
    }

    /**
     * Images past the ninth are dropped in set.
     */
    private static final int MAX = 9;

    /**
     * Four dp converted to pixels and truncated, e.g. density 2.75 gives 11 px. It is also the
     * play label's padding.
     */
    private final int gap;
    /**
     * The pool only grows. Views beyond the current count are hidden, not removed, so a recycled
     * row reuses them.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Maps index to visible thumbnail, in key order 0..n-1. Its size drives the cell size and the
     * row count. It is handed to the listener as is, not copied.
     */
    private final SparseArray<ImageView> shown = new SparseArray<>();
    /**
     * Full pictures, index for index with shown.
     */
    private final List<Uri> uris = new ArrayList<>();
    private final TextView playView;
    /**
     * Non-null means video mode, where a tap plays the video instead of reaching the listener.
     */
    private String videoUrl;
    private PictureClickListener callback;
    private int position;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
        playView = new TextView(context);
        playView.setTextColor(Color.WHITE);
        playView.setBackgroundColor(0x66000000);
        playView.setPadding(gap, gap, gap, gap);
        playView.setVisibility(GONE);
        // Added before any thumbnail, so it starts below them until bringToFront.
        addView(playView);
    }

    public void set(List<CircleMsgEntity.ImgBean> images) {
        // Clears video mode so taps go to the listener.
        videoUrl = null;
        uris.clear();
        List<String> thumbs = new ArrayList<>();
        for (CircleMsgEntity.ImgBean image : images.subList(0, Math.min(MAX, images.size()))) {
            thumbs.add(image.getThumb());
            uris.add(Uri.parse(image.getImg()));
        }
        show(thumbs);
        playView.setVisibility(GONE);
    }

    public void set(List<CircleMsgEntity.VideoBean> videos, int playnum) {
        uris.clear();
        List<String> thumbs = new ArrayList<>();
        // Only the first video is used. An empty list shows no thumbnail and no label, and the
        // view measures zero height.
        videoUrl = videos.isEmpty() ? null : videos.get(0).getUrl();
        if (videoUrl != null) {
            thumbs.add(videos.get(0).getThumb());
        }
        show(thumbs);
        playView.setText("\u25B6 " + playnum + "次播放");
        playView.setVisibility(videoUrl != null ? VISIBLE : GONE);
        // Lifts the label above the thumbnail added after it.
        playView.bringToFront();
    }

    public void setCallback(PictureClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    private void show(List<String> thumbs) {
        shown.clear();
        // Runs to the larger of the two counts so it can both grow the pool and hide leftovers;
        // e.g. with a pool of 5 and 2 thumbs, views 2 to 4 become GONE.
        for (int i = 0; i < Math.max(thumbs.size(), imageViews.size()); i++) {
            // True only when the pool is one view short.
            if (i == imageViews.size()) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setOnClickListener(this);
                imageViews.add(view);
                addView(view);
            }
            ImageView view = imageViews.get(i);
            view.setVisibility(i < thumbs.size() ? VISIBLE : GONE);
            if (i < thumbs.size()) {
                shown.put(i, view);
                PicLoad.load(getContext(), thumbs.get(i), view);
            }
        }
        // The count of thumbnails changes the height, so a new measure pass is needed.
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (videoUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(videoUrl), "video/*");
            getContext().startActivity(intent);
        } else if (callback != null) {
            callback.onPictureClick((ImageView) v, shown, new ArrayList<>(uris), position);
        }
    }

    private int cellSize(int width) {
        // A single thumbnail gets two thirds of the width. Otherwise there are three columns with
        // two gaps between them, e.g. width 300 and gap 12 give (300 - 24) / 3 = 92.
        return shown.size() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up, e.g. 4 pictures take 2 rows.
        int rows = (shown.size() + 2) / 3;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < shown.size(); i++) {
            shown.valueAt(i).measure(cellSpec, cellSpec);
        }
        measureChild(playView, widthMeasureSpec, heightMeasureSpec);
        // With 2 rows, cell 92 and gap 12 the height is 2 * 92 + 12 = 196.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < shown.size(); i++) {
            // Column i % 3, row i / 3, in coordinates relative to this view.
            int left = (i % 3) * (cell + gap);
            int top = (i / 3) * (cell + gap);
            shown.valueAt(i).layout(left, top, left + cell, top + cell);
        }
        // Pins the label to the bottom-left of the first cell at its measured size.
        playView.layout(0, cell - playView.getMeasuredHeight(), playView.getMeasuredWidth(), cell);
    }
}

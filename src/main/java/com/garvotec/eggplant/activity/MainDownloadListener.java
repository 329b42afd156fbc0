/*
 * Shows download progress on the main screen's donut view and, when the download ends, swaps the
 * donut for a disabled check icon. The ImageView and DonutProgress passed in are the two views it
 * toggles.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.DownloadHelper;
import com.github.lzyzsd.circleprogress.DonutProgress;

class MainDownloadListener implements DownloadHelper.ProgressCallback {
    final MainActivity activity;
    final DonutProgress progressView;
    final ImageView imageView;

    MainDownloadListener(MainActivity activity, DonutProgress progressView, ImageView imageView) {
        this.activity = activity;
        this.progressView = progressView;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(int current, int total) {
        // total is not used, so current is applied as-is on the donut's own scale; this runs on
        // the caller's thread.
        progressView.setProgress(current);
    }

    @Override
    public void onComplete() {
        // Posted to the UI thread; the disabled ImageView no longer performs clicks, so the
        // finished item cannot start again.
        activity.runOnUiThread(() -> {
            progressView.setProgress(0);
            progressView.setVisibility(View.GONE);
            imageView.setEnabled(false);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_coin_checked);
        });
    }
}

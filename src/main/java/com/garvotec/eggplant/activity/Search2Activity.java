/*
 * Shows the search keyword as the title and one result list fragment chosen by type, and provides
 * the image viewer used by that list. The viewer's download handler stores the download in
 * pendingDownload and runs it at once when storage write is already granted; otherwise it requests
 * the permission. onRequestPermissionsResult then runs or drops the stored download.
 */
package com.garvotec.eggplant.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.fragment.CircleListFragment;
import com.garvotec.eggplant.fragment.RecommendFragment;
import com.garvotec.eggplant.helper.DownloadHelper;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import permissions.dispatcher.PermissionUtils;

/**
 * All results for a keyword, page by page: comics (type 12) or otherwise circle posts. Pictures of
 * posts open in the image viewer, whose downloads need the storage permission.
 */
public class Search2Activity extends BaseActivity implements ImageWatcherProvider {
    public static final int TYPE_COMIC = 12;
    /**
     * Request code that matches the permission result to the download request.
     */
    private static final int REQUEST_WRITE_STORAGE = 6;
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private int type;
    private String keyword;
    private ImageWatcherHelper imageWatcher;
    /**
     * The download waiting for the storage permission.
     */
    private Runnable pendingDownload;

    public static void start(Context context, int type, String keyword) {
        Intent intent = new Intent(context, Search2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing type extra gives the comic list.
        type = intent.getIntExtra("type", TYPE_COMIC);
        // Null when missing; the title and the fragment then get null.
        keyword = intent.getStringExtra("keyword");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTitle)).setText(keyword);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, type == TYPE_COMIC
                    ? RecommendFragment.newSearchInstance(keyword) : CircleListFragment.newSearchInstance(keyword)).commit();
        }
    }

    /**
     * The back button of the shared list layout.
     */
    public void onClickRecommendBack(View view) {
        finish();
    }

    @Override
    public ImageWatcherHelper getImageWatcher() {
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(android.R.id.content), (url, progress, imageView) -> {
                // Replaces any earlier pending download; only the latest request is kept.
                pendingDownload = () -> DownloadHelper.downloadFile(url, new Search2DownloadListener(this, progress, imageView));
                if (PermissionUtils.hasSelfPermissions(this, STORAGE)) {
                    pendingDownload.run();
                } else {
                    ActivityCompat.requestPermissions(this, STORAGE, REQUEST_WRITE_STORAGE);
                }
            });
        }
        return imageWatcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_WRITE_STORAGE) {
            return;
        }
        // verifyPermissions is true only when every result is granted.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            ToastUtil.getInstance().showToast(getString(R.string.no_prowr_to_down));
            PermissionHelper.onPermissionDenied();
        } else if (pendingDownload != null) {
            pendingDownload.run();
        }
        // Cleared on both outcomes, so a later grant cannot replay an old download.
        pendingDownload = null;
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes the back press.
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

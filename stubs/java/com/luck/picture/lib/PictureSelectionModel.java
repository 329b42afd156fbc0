// Stand-in for PictureSelector (com.luck.picture.lib, v2.2.x API), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one pick. They travel to PictureSelectorActivity as intent extras named like
 * the methods; the list of selectionMedia under "selectionMedia".
 */
public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_CAMERA = "camera";
    static final int SINGLE = 1;

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(PictureSelector.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra("maxSelectNum", maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra("minSelectNum", minSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        intent.putExtra("imageSpanCount", imageSpanCount);
        return this;
    }

    /**
     * 1 picks a single item, 2 several.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra("selectionMode", selectionMode);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        intent.putExtra("previewImage", enable);
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        intent.putExtra("previewVideo", enable);
        return this;
    }

    /**
     * Whether the gallery offers a camera cell.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        intent.putExtra("isCamera", isCamera);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        intent.putExtra("enableCrop", enable);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra("compress", compress);
        return this;
    }

    /**
     * Files up to this many KB are not compressed.
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        intent.putExtra("minimumCompressSize", size);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra("isGif", isGif);
        return this;
    }

    /**
     * The media shown as already selected when the picker opens.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        intent.putExtra("selectionMedia", new ArrayList<>(selectionMedia));
        return this;
    }

    /**
     * Opens the picker; its result comes back to onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}

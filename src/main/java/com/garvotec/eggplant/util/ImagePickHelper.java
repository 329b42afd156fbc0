package com.garvotec.eggplant.util;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picks one avatar image through PictureSelector, from the gallery or from the camera, and hands
 * its path to the callback. The activity must forward onActivityResult here.
 */
public class ImagePickHelper {
    /**
     * Gallery and camera share this request code, so onActivityResult handles both the same way.
     */
    public static final int REQUEST_AVATAR = 0x61;

    private final Activity activity;
    private ImagePathCallback pathCallback;

    public ImagePickHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPathCallback(ImagePathCallback pathCallback) {
        this.pathCallback = pathCallback;
    }

    /**
     * Opens the gallery to choose a single image.
     */
    public void openAvatarGalleryPicker() {
        // Single selection without the camera tile in the grid; the camera has its own method.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(REQUEST_AVATAR);
    }

    /**
     * Opens the camera to take the avatar picture.
     */
    public void openAvatarPicker() {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(REQUEST_AVATAR);
    }

    /**
     * Passes the picked image's path to the callback: the compressed file when there is one,
     * otherwise the original. Other requests, and cancelled picks, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data there is nothing to read.
        if (requestCode != REQUEST_AVATAR || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        // With no callback set, the result is dropped, so set it before opening the picker.
        if (result == null || result.isEmpty() || pathCallback == null) {
            return;
        }
        // Only the first item is used; maxSelectNum(1) and the camera give at most one.
        LocalMedia media = result.get(0);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        pathCallback.onImagePathPicked(path);
    }

    /**
     * Called from onActivityResult, on the thread that runs it.
     */
    public interface ImagePathCallback {
        void onImagePathPicked(String path);
    }
}

/*
 * Builds the full-screen image viewer for an activity. It stops list video playback, loads
 * pictures through CirclePicLoader and offsets the viewer below the status bar. A long press
 * offers to save the picture, and the caller's download listener is attached last.
 */
package com.garvotec.eggplant.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.popupwindow.SaveImagePopup;
import com.garvotec.eggplant.util.ScreenUtils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.stub.StubApp;
import com.xujiaji.playermid.play.ListPlayer;

public class ImageWatcherHelperCreator {

    public static ImageWatcherHelper create(final Activity activity, ViewGroup container, ImageWatcher.OnDownloadListener downloadListener){
        // Before KitKat the status bar cannot be translucent, so the status-bar offset below is 0
        // there. From KitKat on it is the real status bar height.
        boolean fullscreenMode = Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT;
        // Playback is stopped before the viewer is built, so a list video does not keep playing
        // behind the images.
        ListPlayer.getInstance().stopPlay(activity);
        return ImageWatcherHelper.with(activity, container,new CirclePicLoader())
                .setTranslucentStatus(fullscreenMode?0: ScreenUtils.getStatusBarHeight(activity))
                .setErrorImageRes(R.mipmap.default_square)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(FrameLayout layout, final Uri uri, int position) {
                        SaveImagePopup popup = new SaveImagePopup(activity);
                        popup.setOnConfirmListener(new SaveImagePopup.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The download starts into the default "qhmh" directory with no
                                // progress callback. The toast is shown at once, without waiting
                                // for the download to finish.
                                DownloadHelper.downloadFile(uri.toString(),null);
                                DownloadHelper.buildSavePath(uri.toString(),null);
                                Toast.makeText(StubApp.getOrigApplicationContext(layout.getContext().getApplicationContext()), "保存成功,在文件DCIM/qhmh下查看", Toast.LENGTH_SHORT).show();
                            }
                        });
                        popup.showWithDim();
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChanged(ImageWatcher watcher, int pos, Uri uri, int size) {

                    }

                    @Override
                    public void onStateChangeUpdate(ImageWatcher watcher, FrameLayout layout, int position, Uri uri, float progress, int size) {

                    }
                })
                .setOnDownloadListener(downloadListener);
    }
}

/*
 * Shows a CircleListFragment, created with the argument 6, under a custom title bar with a
 * translucent light-mode status bar. It also provides an image viewer whose save action downloads
 * files. getImageWatcher creates the viewer once and routes each download through
 * MyArticleActivityPermissionsDispatcher, which calls downloadFile only when write-storage
 * permission is held or is later granted. The permission callbacks and onRequestPermissionsResult
 * close that loop. The viewer gets first claim on the back button.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.fragment.CircleListFragment;
import com.garvotec.eggplant.helper.DownloadHelper;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jaeger.library.StatusBarUtil;
import com.stub.StubApp;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyArticleActivity extends BaseActivity implements ImageWatcherProvider {

    @BindView(R.id.topTitleView)
    View topTitleView;

    /**
     * Created lazily by getImageWatcher and null until something asks for it, which is why the
     * back and pause handlers check it first.
     */
    private ImageWatcherHelper imageWatcher;

    static {
        StubApp.interface11(5004);
    }

    public static void start(@Nullable Context context) {
        if (context == null) { return; }
        Intent intent = new Intent(context, MyArticleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_article;
    }

    @Override
    public void onBackPressed() {
        //获取是否拦截了返回事件
        if (null != imageWatcher && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBeforeCreateCircle() {
        // Clears statusBarEnabled, inherited from the base activity, then uses StatusBarUtil to
        // make the status bar translucent and switch it to light mode.
        statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(MyArticleActivity.this, null);
        StatusBarUtil.setLightMode(MyArticleActivity.this);
    }

    public void onClickMyArticleBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.setupTitleView(topTitleView);
        // The fragment is added under the tag of its simple class name, unless the fragment manager
        // has restored it after a re-creation.
        if (getSupportFragmentManager().findFragmentByTag(CircleListFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CircleListFragment.newInstance(6), CircleListFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards every result to the dispatcher, which acts only on its own storage request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyArticleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageWatcherHelper watcher = imageWatcher;
        if (null != watcher && watcher.handleBackPressed()) {
        }
    }

    @Override
    public ImageWatcherHelper getImageWatcher() {
        // Built on first use with the root container as the viewer's host. Each save request from
        // the viewer goes through the dispatcher, so the download waits for storage permission,
        // and progress goes to a MyArticleDownloadListener bound to this activity and to the
        // lambda's target and ui.
        if (null == imageWatcher) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.parent_container),
                    (path, target, ui) -> MyArticleActivityPermissionsDispatcher.downloadFileWithPermission(
                            this,
                            path,
                            new MyArticleDownloadListener(this, target, ui)));
        }
        return imageWatcher;
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    void downloadFile(String path, DownloadHelper.ProgressCallback callback) {
        DownloadHelper.downloadFile(path, callback);
    }

    @OnShowRationale("android.permission.WRITE_EXTERNAL_STORAGE")
    void onStoragePermissionRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    void onStoragePermissionDenied() {
        // Runs when the permission is refused or the pending request is cancelled; the download is
        // not started.
        ToastUtil.getInstance().show("没有权限，无法下载！");
        PermissionHelper.handleDenied();
    }
}

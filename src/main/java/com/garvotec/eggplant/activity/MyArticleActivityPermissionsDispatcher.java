/*
 * Guards downloads started from MyArticleActivity behind the write-storage permission. If the
 * permission is held, downloadFileWithPermission runs the download at once. Otherwise it stores
 * the request in pendingRequest and either shows the activity's rationale or asks the system
 * directly. The activity must forward onRequestPermissionsResult here; that method grants or
 * denies the pending request and then clears it.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.garvotec.eggplant.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyArticleActivityPermissionsDispatcher {
    /**
     * Request code used by both permission requests and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 3;

    private static final String[] PERMISSION_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one request is kept; a second download asked for before the result arrives replaces the
     * first, and only the later one runs once the permission is granted.
     */
    private static GrantableRequest pendingRequest;

    private MyArticleActivityPermissionsDispatcher() {
    }

    static void downloadFileWithPermission(@NonNull MyArticleActivity target, String file, DownloadHelper.ProgressCallback callback) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_STORAGE)) {
            target.downloadFile(file, callback);
        } else {
            pendingRequest = new DownloadFileAdvancedPermissionRequest(target, file, callback);
            // The activity's rationale handler decides whether to call proceed on the pending
            // request, which then asks the system.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
                target.onStoragePermissionRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull MyArticleActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    target.onStoragePermissionDenied();
                }
                // Cleared after both a grant and a denial, so a later result cannot replay an old
                // request.
                pendingRequest = null;
        }
    }

    private static final class DownloadFileAdvancedPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the pending request does not keep the activity alive; every method does
         * nothing once the activity is gone.
         */
        private final WeakReference<MyArticleActivity> weakTarget;

        private final DownloadHelper.ProgressCallback callback;
        private final String file;

        private DownloadFileAdvancedPermissionRequest(@NonNull MyArticleActivity target, String file, DownloadHelper.ProgressCallback callback) {
            this.weakTarget = new WeakReference<MyArticleActivity>(target);
            this.file = file;
            this.callback = callback;
        }

        @Override
        public void grant() {
            MyArticleActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadFile(file, callback);
        }

        @Override
        public void proceed() {
            MyArticleActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            MyArticleActivity target = weakTarget.get();
            if (target == null) return;
            target.onStoragePermissionDenied();
        }
    }
}

package com.garvotec.eggplant.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission plumbing for ImproveUserInfoActivity: checks, asks and routes the result to
 * the activity.
 */
final class ImproveUserInfoActivityPermissionsDispatcher {
    /**
     * Request code that onRequestPermissionsResult matches; results with other codes are ignored.
     */
    private static final int REQUEST_SHOWRATIONALE = 1;

    private static final String[] PERMISSIONS_SHOWRATIONALE = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ImproveUserInfoActivityPermissionsDispatcher() {
    }


    /**
     * Handles the result of the request for a permission.
     * These methods should be called from the corresponding callback method ({@code Activity#onRequestPermissionsResult(int, String[], int[])}).
     *
     * @param target       the target to request permission.
     * @param requestCode  the permission request code.
     * @param grantResults the permission request result
     */
    static void onRequestPermissionsResult(@NonNull ImproveUserInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWRATIONALE:
                // Both permissions must be granted; if either is refused, the denied handler runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCameraOrGallery();
                } else {
                    target.showPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks if the given activity has the camera and storage permissions and also requests them if not.
     * If a permission rationale can be shown to the user, the passed target will be notified when the permission request is cancelled.
     *
     * @param target the target to request permission.
     */
    static void checkCameraPermissions(@NonNull ImproveUserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSIONS_SHOWRATIONALE)) {
            target.openCameraOrGallery();
        } else {
            // A rationale comes first only when the system says one should be shown; otherwise the
            // request goes out directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_SHOWRATIONALE)) {
                target.showRationale(new OpenCameraOrGalleryPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS_SHOWRATIONALE, REQUEST_SHOWRATIONALE);
            }
        }
    }

    private final static class OpenCameraOrGalleryPermissionRequest implements PermissionRequest {

        /**
         * Weak reference, so a pending request does not keep a finished activity alive; both
         * actions do nothing once it is collected.
         */
        private final WeakReference<ImproveUserInfoActivity> weakTarget;

        private OpenCameraOrGalleryPermissionRequest(@NonNull ImproveUserInfoActivity target) {
            this.weakTarget = new WeakReference<ImproveUserInfoActivity>(target);
        }

        @Override
        public void proceed() {
            ImproveUserInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS_SHOWRATIONALE, REQUEST_SHOWRATIONALE);
        }

        @Override
        public void cancel() {
            ImproveUserInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.showPermissionDenied();
        }
    }
}

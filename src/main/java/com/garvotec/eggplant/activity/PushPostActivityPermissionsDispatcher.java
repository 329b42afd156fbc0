/*
 * Gates showMediaChooser behind the camera, storage and audio permissions.
 * requestMediaPermissionsWithCheck either calls the chooser at once, or asks the activity to show
 * a rationale, or requests the permissions with code 4. The activity forwards
 * onRequestPermissionsResult to handlePermissionResult, which matches that code and routes to the
 * chooser or to the denial handler. The rationale path hands the activity a PermissionRequest
 * whose proceed and cancel feed the same two outcomes.
 */
package com.garvotec.eggplant.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PushPostActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SHOWMEDIACHOOSER = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * Request code matched by handlePermissionResult; the request calls pass the same value 4.
     */
    private static final int REQUEST_SHOWMEDIACHOOSER = 4;

    private PushPostActivityPermissionsDispatcher() {
    }

    /**
     * Already granted: opens the chooser; after an earlier denial: hands off to the rationale;
     * otherwise: asks the system.
     */
    static void requestMediaPermissionsWithCheck(@NonNull PushPostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWMEDIACHOOSER)) {
            target.showMediaChooser();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWMEDIACHOOSER)) {
            target.showMediaRationale(new ActivityPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWMEDIACHOOSER, 4);
        }
    }

    /**
     * Other request codes are ignored, and the chooser opens only if every result is a grant.
     */
    static void handlePermissionResult(@NonNull PushPostActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showMediaChooser();
                } else {
                    target.onMediaPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so a request kept after the activity is gone does nothing.
     */
    private static final class ActivityPermissionRequest implements PermissionRequest {
        private final WeakReference<PushPostActivity> weakTarget;

        private ActivityPermissionRequest(@NonNull PushPostActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        /**
         * Re-requests the same permission set with code 4, so the answer returns through
         * handlePermissionResult.
         */
        public void proceed() {
            PushPostActivity target = (PushPostActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PushPostActivityPermissionsDispatcher.PERMISSION_SHOWMEDIACHOOSER, 4);
            }

        }

        /**
         * Routes a cancelled rationale to the same denial handler as a refused request.
         */
        public void cancel() {
            PushPostActivity target = (PushPostActivity) this.weakTarget.get();
            if (target != null) {
                target.onMediaPermissionDenied();
            }

        }
    }
}

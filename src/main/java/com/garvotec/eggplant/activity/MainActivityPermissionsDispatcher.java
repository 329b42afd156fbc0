/*
 * Gates MainActivity's download behind the write-external-storage permission. If the permission is
 * held, the download runs at once; otherwise the request is parked in pendingRequest, and the
 * activity either shows a rationale or the system dialog opens with request code 2. The activity
 * forwards its permission result to handleStoragePermissionResult, which runs the parked download
 * on grant or reports denial, then clears the request.
 */
package com.garvotec.eggplant.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.garvotec.eggplant.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

  private static final String[] WRITE_STORAGE_PERMISSIONS = new String[] {
      Manifest.permission.WRITE_EXTERNAL_STORAGE };

  private static final int REQUEST_WRITE_STORAGE = 2;

  /**
   * Holds at most one parked request, so a second call before the result replaces the first, whose
   * url and callback are lost.
   */
  private static GrantableRequest pendingRequest;

  private MainActivityPermissionsDispatcher() {
  }

  static void downloadWithPermission(@NonNull MainActivity target, String url,
      DownloadHelper.ProgressCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, WRITE_STORAGE_PERMISSIONS)) {
      target.download(url, callback);
    } else {
      // The activity is held weakly, so each action of the parked request is skipped if the
      // activity has been collected.
      pendingRequest = new WriteStoragePermissionRequest(target, url, callback);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, WRITE_STORAGE_PERMISSIONS)) {
        target.showStorageRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, WRITE_STORAGE_PERMISSIONS, REQUEST_WRITE_STORAGE);
      }
    }
  }

  static void handleStoragePermissionResult(@NonNull MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_WRITE_STORAGE:
        // An empty grantResults array, as when the request is interrupted, counts as not granted
        // and goes to onStoragePermissionDenied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          target.onStoragePermissionDenied();
        }
        // Cleared on both outcomes so a stale request cannot run on a later result.
        pendingRequest = null;
        break;
      default:
        // do nothing
        break;
    }
  }

  private static final class WriteStoragePermissionRequest implements GrantableRequest {
    private final WeakReference<MainActivity> _ref;
    private final String url;
    private final DownloadHelper.ProgressCallback callback;

    private WriteStoragePermissionRequest(@NonNull MainActivity target, String url,
        DownloadHelper.ProgressCallback callback) {
      this._ref = new WeakReference<>(target);
      this.url = url;
      this.callback = callback;
    }

    @Override
    public void grant() {
      MainActivity target = _ref.get();
      if (target == null) return;
      target.download(url, callback);
    }

    /**
     * The rationale UI chooses between proceed, which asks the system for the permission again,
     * and cancel, which reports denial.
     */
    @Override
    public void proceed() {
      MainActivity target = _ref.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, WRITE_STORAGE_PERMISSIONS, REQUEST_WRITE_STORAGE);
    }

    @Override
    public void cancel() {
      MainActivity target = _ref.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }
}

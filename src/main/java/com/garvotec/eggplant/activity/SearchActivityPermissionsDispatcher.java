/*
 * Makes SearchActivity.saveImage wait for the WRITE_EXTERNAL_STORAGE permission.
 * saveImageWithPermissionCheck saves at once when the permission is held. Otherwise it parks the
 * url and listener in a pending request and either has the activity show its rationale or asks for
 * the permission directly. The activity forwards the system's answer to onRequestResult, which
 * grants the pending request or reports the denial, and then clears it.
 */
package com.garvotec.eggplant.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.garvotec.eggplant.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchActivityPermissionsDispatcher {
  private static final int REQUEST_WRITE_STORAGE = 6;

  private static final String[] PERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * One pending request is shared by all calls. A second check made before the answer arrives
   * replaces the first, so only the latest save runs.
   */
  private static GrantableRequest pendingRequest;

  private SearchActivityPermissionsDispatcher() {
  }

  static void saveImageWithPermissionCheck(@NonNull SearchActivity target,
      String url, DownloadHelper.ProgressCallback listener) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.saveImage(url, listener);
    } else {
      pendingRequest = new SaveImagePermissionRequest(target, url, listener);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_WRITE_STORAGE);
      }
    }
  }

  static void onRequestResult(@NonNull SearchActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_WRITE_STORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          target.showPermissionDenied();
        }
        // Cleared after either outcome, so a later answer cannot replay this save.
        pendingRequest = null;
        break;
      default:
        break;
    }
  }

  private static final class SaveImagePermissionRequest implements GrantableRequest {
    /**
     * Held weakly so that a waiting request does not keep the activity alive. Each method does
     * nothing once the activity has been collected.
     */
    private final WeakReference<SearchActivity> activityRef;

    private final String url;

    private final DownloadHelper.ProgressCallback listener;

    private SaveImagePermissionRequest(@NonNull SearchActivity target,
        String url, DownloadHelper.ProgressCallback listener) {
      activityRef = new WeakReference<>(target);
      this.url = url;
      this.listener = listener;
    }

    @Override
    public void grant() {
      SearchActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.saveImage(url, listener);
    }

    public void cancel() {
      SearchActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.showPermissionDenied();
    }

    @Override
    public void proceed() {
      SearchActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_WRITE_STORAGE);
    }
  }
}

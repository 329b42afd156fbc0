package com.garvotec.eggplant.helper;

import android.app.Activity;

import com.garvotec.eggplant.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public class WaitHelper {

    private static WeakReference<LoadingDialog> dialogRef;
    private static WeakReference<Activity> activityRef;
    /**
     * Number of dismiss calls still needed before the dialog closes.
     */
    private static int pendingCount;

    public static void dismiss() {
        pendingCount--;
        // The dialog closes once the count drops below 1. For example, show(activity, 3) needs
        // three dismiss calls.
        if (pendingCount >= 1) {
            return;
        }
        if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()) {
            dialogRef.get().dismiss();
        }
    }

    /**
     * Called by the network result observers for every result, whether or not a wait was shown,
     * so it counts down the same way as dismiss.
     */
    public static void dismiss2() {
        dismiss();
    }

    public static void show(Activity activity) {
        show(activity, 1);
    }

    public static void show(Activity activity, int count) {
        // The count is overwritten, not added to, so a second show resets any pending count.
        pendingCount = count;
        // A new dialog is built when the old one was collected or the activity changed, so a
        // dialog never outlives its own activity.
        if (dialogRef == null || dialogRef.get() == null || activityRef == null || activityRef.get() == null || activityRef.get() != activity) {
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setCancelable(true);
            dialogRef = new WeakReference<>(dialog);
            activityRef = new WeakReference<>(activity);
        }
        dialogRef.get().show();
    }

    /**
     * Waits for count network results; each result calls dismiss2 once.
     */
    public static void show2(Activity activity, int count) {
        show(activity, count);
    }

    /**
     * Waits for one network result.
     */
    public static void show3(Activity activity) {
        show(activity, 1);
    }
}

package com.garvotec.eggplant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garvotec.eggplant.base.App;

/**
 * What the screens do after a permission was refused: the app's system settings page is opened,
 * where the user can grant it.
 */
public class PermissionHelper {

    /**
     * The three public methods all do the same thing.
     */
    public static void handleDenied() {
        openAppSettings();
    }

    public static void onPermissionDenied() {
        openAppSettings();
    }

    public static void handlePermissionDenied() {
        openAppSettings();
    }

    private static void openAppSettings() {
        Context context = App.getAppContext();
        // The package URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is required because the application context, not an activity, starts the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

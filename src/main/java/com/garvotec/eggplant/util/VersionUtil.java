package com.garvotec.eggplant.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    private static final String KEY_LAST_VERSION_CODE = "last_version_code";

    /**
     * The installed versionCode, or 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True on the first call after the app was installed or updated to a new versionCode (the
     * welcome screen then shows the guide); it records the current versionCode, so later calls
     * give false until the next update.
     */
    public static boolean isForceUpdate(Context context) {
        int current = getVersionCode(context);
        // The default 0 makes the first run after install return true whenever versionCode is not
        // 0.
        int last = (Integer) SPUtil.get(context, KEY_LAST_VERSION_CODE, 0);
        if (last == current) {
            return false;
        }
        // Saved before returning, so the second call returns false.
        SPUtil.put(context, KEY_LAST_VERSION_CODE, current);
        return true;
    }
}

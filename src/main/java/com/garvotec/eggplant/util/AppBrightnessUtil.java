package com.garvotec.eggplant.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Night mode for the reader: dims the given activity's window; the system brightness setting is
 * not touched.
 */
public class AppBrightnessUtil {
    /**
     * Window brightness used in night mode, from 0 (darkest) to 1 (full).
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    /**
     * The dimming lasts only for this activity's window, so each activity that should be dim needs
     * its own call.
     */
    public static void applyNightMode(Activity activity) {
        setWindowBrightness(activity, NIGHT_BRIGHTNESS);
    }

    /**
     * Gives the window back the brightness the system setting chooses.
     */
    public static void clearNightMode(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        // The attributes are changed and then set back, because the window applies a change only
        // through setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }
}

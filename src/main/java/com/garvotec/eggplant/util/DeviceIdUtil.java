package com.garvotec.eggplant.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID. When the system gives none, a random id is made once and kept in
     * the preferences, so the same id is sent until the app data is cleared.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null or empty on some devices, hence the fallback below.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) SPUtil.get(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters: the random UUID with its dashes removed.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtil.put(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}

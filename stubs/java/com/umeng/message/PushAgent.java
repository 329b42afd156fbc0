// Stand-in for Umeng push (com.umeng.message): the served jar's classes fail bytecode verification off Android.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Push registration without a push service: registering hands out one device token per process,
 * and an alias is accepted as set.
 */
public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The callback runs at once on the calling thread here, unlike Umeng, which reports
     * registration later from a background thread.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(alias != null && !alias.isEmpty(), alias + ":" + type);
    }
}

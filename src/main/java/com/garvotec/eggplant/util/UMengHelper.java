package com.garvotec.eggplant.util;

import android.text.TextUtils;

import com.garvotec.eggplant.base.App;
import com.umeng.message.PushAgent;

/**
 * Umeng push bookkeeping for sign-ins.
 */
public class UMengHelper {

    public enum Platform {
        QQ, SINA, WEIXIN, PHONE
    }

    /**
     * The platform of the sign-in in progress; the login and register screens set it before they
     * start one.
     */
    public static Platform platform;

    /**
     * Binds this device's push alias to the signed-in user's idnumber.
     */
    public static void onUserLogin(String idnumber) {
        // Null or empty ids return without binding any alias.
        if (TextUtils.isEmpty(idnumber)) {
            return;
        }
        // The result is only logged; a failed alias is neither retried nor reported to the caller.
        PushAgent.getInstance(App.getAppContext()).setAlias(idnumber, "idnumber",
                (isSuccess, message) -> LogUtil.i("setAlias " + isSuccess + ": " + message));
    }
}

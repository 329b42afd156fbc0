// Stand-in for tsy pay (com.tsy.sdk.pay.weixin WXPay), not served: only the members this app calls.
package com.tsy.sdk.pay.weixin;

import android.content.Context;

/**
 * WeChat payment is an outside service; this stand-in never pays and reports every payment as
 * cancelled.
 */
public class WXPay {
    private static WXPay instance;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay() {
    }

    public static void init(Context context, String wxAppId) {
        if (instance == null) {
            instance = new WXPay();
        }
    }

    public static WXPay getInstance() {
        return instance;
    }

    /**
     * The callback gets onCancel at once here, unlike tsy pay, which hands the order to WeChat and
     * reports its outcome later.
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        callback.onCancel();
    }
}

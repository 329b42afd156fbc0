// Stand-in for tsy pay (com.tsy.sdk.pay.alipay Alipay), not served: only the members this app calls.
package com.tsy.sdk.pay.alipay;

import android.content.Context;

/**
 * Alipay payment is an outside service; this stand-in never pays and reports every payment as
 * cancelled.
 */
public class Alipay {
    private final AlipayResultCallBack callback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    /**
     * The callback runs at once inside doPay here, unlike tsy pay, which pays on a worker thread
     * and reports the outcome later.
     */
    public void doPay() {
        callback.onCancel();
    }
}

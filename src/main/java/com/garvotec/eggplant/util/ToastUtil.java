/*
 * One lazily built instance owns a Handler bound to the main looper. Every public variant ends in
 * showText, and the int overloads resolve their resource through the application context first.
 */
package com.garvotec.eggplant.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.garvotec.eggplant.base.App;

/**
 * Short toasts with the application context. Calls from a background thread (e.g. the OkHttp
 * interceptor) are posted to the main thread.
 */
public class ToastUtil {
    /**
     * Bound explicitly to the main looper, so it works even when getInstance first runs on a
     * background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * makes that single creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ToastUtil INSTANCE = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void show(String text) {
        showText(text);
    }

    public void show(@StringRes int resId) {
        // getText keeps any styling in the resource string.
        showText(App.getAppContext().getText(resId));
    }

    public void showShort(String text) {
        showText(text);
    }

    public void showShort(@StringRes int resId) {
        show(resId);
    }

    public void showToast(String text) {
        showText(text);
    }

    public void showRes(@StringRes int resId) {
        show(resId);
    }

    public void showError(String text) {
        showText(text);
    }

    public void showMessage(String text) {
        showText(text);
    }

    public void showInfo(String text) {
        showText(text);
    }

    private void showText(final CharSequence text) {
        // On the main thread the toast is shown at once, so toasts keep the order of the calls;
        // any other thread has it posted to run later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

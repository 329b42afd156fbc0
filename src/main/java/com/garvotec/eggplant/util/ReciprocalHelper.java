package com.garvotec.eggplant.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end, or on cancel, the button gets its text back and is enabled again.
 */
public class ReciprocalHelper {
    /**
     * 60 seconds, with one tick each second.
     */
    private static final long COUNTDOWN_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private CountDownTimer timer;
    private Activity activity;
    private Button button;
    private CharSequence originalText;

    /**
     * Starts a new countdown on button; a countdown still running is cancelled first.
     */
    public void start(Activity activity, Button button) {
        // Cancel first: it restores the previous label, so originalText below comes from the real
        // text, not a countdown.
        cancel();
        this.activity = activity;
        this.button = button;
        this.originalText = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops once the activity is finishing, so a screen that is going away gets no
                // more updates.
                if (ReciprocalHelper.this.activity.isFinishing()) {
                    ReciprocalHelper.this.cancel();
                    return;
                }
                // Rounds up: 59001 ms left shows "60s" and 1 ms shows "1s", so the label never
                // reads "0s".
                ReciprocalHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restoreButton();
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown and restores the button. Does nothing when no countdown runs.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            restoreButton();
        }
    }

    /**
     * Stops the countdown and lets go of the activity and the button.
     */
    public void release() {
        cancel();
        activity = null;
        button = null;
        // After release, a countdown needs start again with an activity and a button.
        originalText = null;
    }

    private void restoreButton() {
        // Cleared first, so a later cancel does nothing and the button is not restored twice.
        timer = null;
        if (button != null) {
            button.setText(originalText);
            button.setEnabled(true);
        }
    }
}

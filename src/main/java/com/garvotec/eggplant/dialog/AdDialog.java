/*
 * Shows an ad image in a transparent dialog that closes itself once the ad's display time runs
 * out, while a circular progress counts whole seconds elapsed. Tapping the image passes the
 * context to the ad's own handle method, and the close button dismisses early.
 */
package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.github.lzyzsd.circleprogress.CircleProgress;

/**
 * 广告弹框
 */
public class AdDialog extends Dialog {

    private CountDownTimer countDownTimer;
    private AdEntity ad;

    public AdDialog(Context context, AdEntity ad) {
        super(context, R.style.TransparentDialogStyle);
        this.ad = ad;
    }

    @Override
    public void dismiss() {
        // The timer is cancelled first so that no tick or finish callback runs against a closed
        // dialog.
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        ImageView img = findViewById(R.id.img);
        CircleProgress progress = findViewById(R.id.progress);

        PicLoad.loadImage(getContext(), ad.getImage(), img);
        img.setOnClickListener(v -> ad.handle(getContext()));
        findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        // The max is the display time in whole seconds, since getTimes is in milliseconds; for
        // example, 5000 gives a max of 5.
        progress.setMax(ad.getTimes() / 1000);
        progress.setProgress(0);
        countDownTimer = new CountDownTimer(ad.getTimes(), 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds are truncated to seconds: with 5000 ms in total and 3200
                // left, progress is 1800 / 1000 = 1.
                progress.setProgress((int) ((ad.getTimes() - millisUntilFinished) / 1000));
            }

            @Override
            public void onFinish() {
                // Jumps to the full value, because the last tick can fall short of it.
                progress.setProgress(ad.getTimes() / 1000);
                dismiss();
            }
        };
        countDownTimer.start();
    }
}

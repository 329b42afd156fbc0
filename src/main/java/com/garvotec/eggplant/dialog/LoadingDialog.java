/*
 * Shows a loading image that spins while the dialog is up, on a transparent window background;
 * touching outside the dialog closes it.
 */
package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garvotec.eggplant.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void dismiss() {
        // Stops the spin before closing; loadingImage is only set in onCreate.
        loadingImage.animate().cancel();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_wait);

        loadingImage = findViewById(R.id.imgLoading);
        // Twenty full turns over twenty seconds, so one turn a second, and the spin stops after
        // that.
        loadingImage.animate().rotation(360f * 20)
                .setDuration(20 * 1000)
                .start();

        // Color value 0 is fully transparent, so the window adds no background of its own.
        ColorDrawable drawable = new ColorDrawable(0);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(drawable);
        }

        setCanceledOnTouchOutside(true);
    }
}

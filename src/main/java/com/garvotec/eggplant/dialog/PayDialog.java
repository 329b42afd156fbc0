package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garvotec.eggplant.R;

/**
 * The reader's notice over a paid chapter that is not bought; its button starts the purchase.
 */
public class PayDialog extends Dialog {
    /**
     * Optional; with none set the button only closes the dialog.
     */
    private OnBuyListener listener;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle2);
    }

    public void setOnBuyListener(OnBuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Outside touches do not close it; it leaves by the button or the back key.
        setCanceledOnTouchOutside(false);
        // Closed first: the buy popup opens on the reader's window, under any dialog.
        findViewById(R.id.btnBuy).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onBuy();
            }
        });
    }

    public interface OnBuyListener {
        void onBuy();
    }
}

/*
 * Shows a small dialog toward the bottom-right that the user closes by tapping its tips image or
 * the area outside it.
 */
package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garvotec.eggplant.R;

public class BindMobileDialog extends Dialog {
    public BindMobileDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mobile);

        // The window's layout attributes are set to wrap the content on both axes and to sit at
        // the bottom-right corner.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer instance is named explicitly because plain this here is the click
                // listener.
                BindMobileDialog.this.dismiss();
            }
        });
    }
}

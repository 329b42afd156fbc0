/*
 * Shows a centered dialog with two image buttons wired through ButterKnife. One opens the recharge
 * record screen and the other closes the dialog. When closing, it first opens BindMobileDialog if
 * no mobile number is bound yet.
 */
package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.RechangeRecordActivity;
import com.garvotec.eggplant.util.SPUtil;

public class RechangingDialog extends Dialog {

    public RechangingDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rechanging);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        setCanceledOnTouchOutside(true);
        // Binding has to come after setContentView so that the clickable views exist when their
        // listeners are attached.
        ButterKnife.bind(this);
    }

    /**
     * Both known ids end by dismissing this dialog, while any other id returns without dismissing.
     */
    @OnClick({R.id.iv_order_detail,R.id.iv_close})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_detail:
                RechangeRecordActivity.start(this.getContext());
                break;
            case R.id.iv_close:
                if (!SPUtil.isMobileBound()){
                    // The new dialog is shown first and this one is dismissed afterwards at the
                    // end of the method.
                    new BindMobileDialog(this.getContext()).show();
                }
                break;
            default:
                return;
        }

        this.dismiss();
    }
}

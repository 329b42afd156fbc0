/*
 * Shows a two-choice dialog on the ppw_select_select layout: tvSave calls onConfirm and btnCancel
 * does nothing more. Both routes end in dismiss.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;

public class ConfirmPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private OnConfirmListener listener;

    public ConfirmPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.tvSave).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_select;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.tvSave;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only tvSave has a case; btnCancel falls out of the switch straight to dismiss.
        switch (v.getId()) {
            case R.id.tvSave:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Shows the same two-choice layout as ConfirmPopupWindow, but with its own label on tvSave. tvSave
 * calls onReply, btnCancel only closes, and both end in dismiss.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;

public class ReplyPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private OnReplyListener listener;

    public ReplyPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        TextView tvSave = findView(R.id.tvSave);
        // A fixed label set here replaces whatever text the shared layout gives tvSave.
        tvSave.setText("回复");
        tvSave.setOnClickListener(this);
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

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // btnCancel takes the default branch and only dismisses.
        switch (v.getId()) {
            case R.id.tvSave:
                if (listener != null) {
                    listener.onReply();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnReplyListener {
        void onReply();

    }
}

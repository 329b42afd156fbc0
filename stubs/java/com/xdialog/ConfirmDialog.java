// Stand-in for xdialog (com.xdialog ConfirmDialog), not served: only the members this app calls.
package com.xdialog;

import android.content.Context;

/**
 * An XDialog whose cancel button closes it and whose confirm button calls the listener (the
 * listener closes the dialog itself).
 */
public class ConfirmDialog extends XDialog {

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        setPositiveListener(dialog -> onConfirmListener.onConfirm(this));
        return this;
    }
}

/*
 * Binds the counter text, submit button and comment box of CommentPopupWindow.ViewHolder by id
 * from the source view, and unbind sets those fields back to null.
 */
package com.garvotec.eggplant.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class CommentPopupWindow$ViewHolder_ViewBinding implements Unbinder {
    private CommentPopupWindow.ViewHolder target;

    @UiThread
    public CommentPopupWindow$ViewHolder_ViewBinding(CommentPopupWindow.ViewHolder target, View source) {
        this.target = target;

        // With ButterKnife's Utils, a missing id or a view of another type throws, and the
        // exception names the field in the given description.
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'mTextNum'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEditComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPopupWindow.ViewHolder target = this.target;
        // Unbinding is one-shot: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextNum = null;
        target.mBtnSubmit = null;
        target.mEditComment = null;
    }
}

/*
 * Binds the seven views that EditNicknameSexSummeryActivity switches between its three modes, and
 * clears them on unbind. No click handlers are attached here, so the activity's back and save
 * methods get no listener from this class.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class EditNicknameSexSummeryActivity_ViewBinding implements Unbinder {
    private EditNicknameSexSummeryActivity target;

    @UiThread
    public EditNicknameSexSummeryActivity_ViewBinding(EditNicknameSexSummeryActivity target) {
        // Searches the activity's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNicknameSexSummeryActivity_ViewBinding(EditNicknameSexSummeryActivity target, View source) {
        this.target = target;

        // Each id must exist with the given type; otherwise findRequiredViewAsType throws
        // IllegalStateException naming the field in its message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
        target.mEtSummery = Utils.findRequiredViewAsType(source, R.id.etSummery, "field 'mEtSummery'", EditText.class);
        target.mTvEditNum = Utils.findRequiredViewAsType(source, R.id.tvEditNum, "field 'mTvEditNum'", TextView.class);
        target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'mSexGroup'", RadioGroup.class);
        target.mBtnEditSave = Utils.findRequiredViewAsType(source, R.id.btnEditSave, "field 'mBtnEditSave'", TextView.class);
        target.mTvErrMessage = Utils.findRequiredViewAsType(source, R.id.tvErrMessage, "field 'mTvErrMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNicknameSexSummeryActivity target = this.target;
        // Throws on a second unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtNickName = null;
        target.mEtSummery = null;
        target.mTvEditNum = null;
        target.mSexGroup = null;
        target.mBtnEditSave = null;
        target.mTvErrMessage = null;
    }
}

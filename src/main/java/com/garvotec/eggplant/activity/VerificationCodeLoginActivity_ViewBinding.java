/*
 * Binds the views of the verification-code login screen to the activity's fields and wires its
 * three buttons to the activity's onClick. The constructor looks up each view by id under a source
 * view, using the window's decor view when none is given. It stores the clickable views so that
 * unbind can detach their listeners and null every bound field. unbind may run once; a second call
 * throws.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
    private VerificationCodeLoginActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewGetVerifyCode;

    private View viewVerifyLogin;

    private View viewBlack;

    /**
     * Uses the activity's decor view as the root for all lookups.
     */
    @UiThread
    public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is absent, naming the field and method in its message.
        view = Utils.findRequiredView(source, R.id.btnGetVerifyCode, "field 'mBtnGetVerifyCode' and method 'onClick'");
        target.mBtnGetVerifyCode = Utils.castView(view, R.id.btnGetVerifyCode, "field 'mBtnGetVerifyCode'", Button.class);
        viewGetVerifyCode = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding them to
        // onClick, so one tap sends at most one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are bound as fields only, with no listener attached.
        target.mEtVerifyAccount = Utils.findRequiredViewAsType(source, R.id.etVerifyAccount, "field 'mEtVerifyAccount'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
        target.mBtnPwdLogin = Utils.findRequiredViewAsType(source, R.id.btnPwdLogin, "field 'mBtnPwdLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnViewVerifyLogin, "method 'onClick'");
        viewVerifyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBlack, "method 'onClick'");
        viewBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationCodeLoginActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity.
        target.mBtnGetVerifyCode = null;
        target.mEtVerifyAccount = null;
        target.mEtVerifyCode = null;
        target.mBtnPwdLogin = null;

        // Detaching listeners drops the anonymous classes that hold target.
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewVerifyLogin.setOnClickListener(null);
        viewVerifyLogin = null;
        viewBlack.setOnClickListener(null);
        viewBlack = null;
    }
}

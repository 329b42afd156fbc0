/*
 * Screen for signing in with an SMS verification code, or for binding a phone number, chosen by
 * the BIND_DATA intent extra. The bound button handler starts a resend countdown and asks the
 * presenter to send a code, or shows a loading indicator and asks it to log in. The presenter
 * answers through the view methods, which dismiss the loading indicator and toast the outcome; a
 * successful login closes the screen. The countdown helper is created in onInitCircle and
 * cancelled by stopCountdown and onDestroy.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.VerifyLoginContract;
import com.garvotec.eggplant.presenter.VerificationCodeLoginPresenter;
import com.garvotec.eggplant.util.ReciprocalHelper;
import com.garvotec.eggplant.util.ToastUtil;

public class VerificationCodeLoginActivity extends BaseActivity<VerificationCodeLoginPresenter> implements VerifyLoginContract.VerifyLoginView {
    @BindView(R.id.etVerifyAccount)
    EditText mEtVerifyAccount;
    @BindView(R.id.etVerifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.btnPwdLogin)
    TextView mBtnPwdLogin;

    @Override
    public void stopCountdown() {
        // Ends the resend countdown early so the code button can be used again.
        reciprocalHelper.cancel();
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtil.getInstance().show(R.string.request_code_success);
    }

    @Override
    public void onLoginSuccess() {
        // Closes the loading indicator shown when the login button was tapped.
        dismissLoading();
        ToastUtil.getInstance().show(R.string.login_success);
        finish();
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.getInstance().show(message);
    }

    /**
     * Values carried in BIND_DATA; any value other than TYPE_LOGIN labels the screen for binding.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_BIND = 2;
    private int loginType = TYPE_LOGIN;
    private ReciprocalHelper reciprocalHelper;

    @Override
    public int layoutId() {
        return R.layout.activity_verification_code_login;
    }
    @BindView(R.id.btnGetVerifyCode)
    Button mBtnGetVerifyCode;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        reciprocalHelper = new ReciprocalHelper();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to TYPE_LOGIN.
            loginType = intent.getIntExtra("BIND_DATA", TYPE_LOGIN);
        }

        if (loginType == TYPE_LOGIN) {
            mBtnPwdLogin.setText(R.string.code_login);
        } else {
            mBtnPwdLogin.setText(R.string.bind_phone_tel);
        }
    }

    public static void launch(Context context, int loginType) {
        Intent intent = new Intent(context, VerificationCodeLoginActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BIND_DATA", loginType);
        context.startActivity(intent);
    }

    @OnClick({R.id.btnBlack, R.id.btnViewVerifyLogin, R.id.btnGetVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnViewVerifyLogin:
                // Paired with dismissLoading in onLoginSuccess or showMessage.
                showLoading();
                presenter.login(mEtVerifyAccount.getText().toString().trim(), mEtVerifyCode.getText().toString().trim());
                break;
            case R.id.btnBlack:
                finish();
                break;
            case R.id.btnGetVerifyCode:
                // The countdown starts before the request is made, whatever its outcome.
                reciprocalHelper.start(this, mBtnGetVerifyCode);
                presenter.sendVerifyCode(mEtVerifyAccount.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reciprocalHelper.cancel();
    }
}

/*
 * Lets a signed-in user change their password. A verification code is requested for the mobile
 * number taken from the stored user. The typed code and the new password, entered twice, are then
 * checked locally and posted with the stored token. Both network calls add their subscriptions to
 * one CompositeDisposable, which is created in onInitCircle and cleared in onDestroy, so pending
 * requests are disposed when the screen goes away. A 200 reply starts the get-code countdown or
 * closes the screen, and any other code shows the server's message.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.util.ReciprocalHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChangePwdActivity extends BaseActivity {


    /**
     * Takes no extras, because everything the screen sends comes from stored user data, the stored
     * token or the input fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.btnGetCode)
    Button mBtnGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etAgainPassword)
    EditText mEtAgainPassword;
    private CompositeDisposable disposables;
    private ReciprocalHelper countdownHelper;

    @Override
    public int layoutId() {
        return R.layout.activity_change_pwd;
    }

    /**
     * Closes the screen without sending anything; the View parameter only gives it a click-handler
     * signature.
     */
    public void onClickChangePwdBack(View v) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Both objects are created here, and onDestroy dereferences both, so this setup must run
        // before the screen can be destroyed.
        this.disposables = new CompositeDisposable();
        this.countdownHelper = new ReciprocalHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and disposes every pending request, so neither callback runs
        // against a destroyed screen.
        this.countdownHelper.cancel();
        this.disposables.clear();
    }

    @OnClick({R.id.btnGetCode, R.id.btnConfirmChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                requestVerifyCode();
                break;
            case R.id.btnConfirmChange:
                submitChangePwd();
                break;
        }
    }

    /**
     * The phone is never typed on this screen. A missing saved user leaves it null, so the
     * validator reports the error and no request is sent.
     */
    private void requestVerifyCode() {
        String phone = null;
        UserEntity userEntity = SPUtil.getUser();
        if (userEntity != null) {
            phone = userEntity.getMobile();
        }

        String errorMsg = VerifyInputUtil.validatePhone(phone);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }

        Http.getInstance().getVerify(phone, C.verify.NORMAL, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Result value) {
                // Only code 200 counts as success, and the countdown starts only then, so a
                // rejected request does not start it.
                if (200 == value.getCode()) {
                    ToastUtil.getInstance().show(R.string.request_code_success);
                    countdownHelper.start(ChangePwdActivity.this, mBtnGetCode);
                } else {
                    ToastUtil.getInstance().show(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures show a generic network message rather than the exception
                // text.
                ToastUtil.getInstance().show(R.string.error_network);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 提交修改密码
     */
    private void submitChangePwd() {
        // All three inputs are trimmed, so surrounding spaces are neither validated nor sent.
        String code = mEtCode.getText().toString().trim();
        String pwd1 = mEtPassword.getText().toString().trim();
        String pwd2 = mEtAgainPassword.getText().toString().trim();

        // Checks stop at the first failure: a bad code skips the password comparison, and
        // whichever message is non-null falls through to the toast at the end.
        String errorMsg = VerifyInputUtil.validateCode(code);
        if (errorMsg == null) {
            errorMsg = VerifyInputUtil.validatePasswordMatch(pwd1, pwd2);
            if (errorMsg == null) {
                // Both onNext and onError dismiss the loading indicator, and onComplete does
                // nothing.
                showLoading2();
                Http.getInstance().postChangePwd(SPUtil.getToken(), code, pwd1, new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Result result) {
                        dismissLoading();
                        if (200 == result.getCode()) {
                            ToastUtil.getInstance().show(R.string.pwd_change_success);
                            // On success the screen closes right after the toast.
                            finish();
                        } else {
                            ToastUtil.getInstance().show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil.getInstance().show(R.string.error_network);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Returning here keeps the trailing toast, which would get a null message, from
                // running after a valid submission.
                return;
            }
        }

        ToastUtil.getInstance().show(errorMsg);
    }
}

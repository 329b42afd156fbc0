/*
 * Binds a phone number to the signed-in account: the user first asks for a verification code for
 * the phone, then submits phone, code and password together. Both requests go through Http with
 * anonymous Observers, and their subscriptions are collected in compositeDisposable so onDestroy
 * can clear them along with reciprocalHelper. A 200 result writes the new number into the cached
 * user and closes this screen and the change-phone screen. Any other code, or a network error,
 * only shows a toast. Both helpers are created in onInitCircle, so clicks and onDestroy depend on
 * it having run.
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
import com.garvotec.eggplant.util.BooActivityManager;
import com.garvotec.eggplant.util.ReciprocalHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.etTel)
    EditText mEtTel;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.btnGetCode)
    Button mBtnGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    /**
     * Receives the get-code button once a code request succeeds, and is cancelled in onDestroy.
     */
    private ReciprocalHelper reciprocalHelper;
    private CompositeDisposable compositeDisposable;

    @Override
    public int layoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Plain launcher with no extras; ChangeBindPhoneActivity opens this screen through it.
     */
    public static void startBindPhone(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        compositeDisposable = new CompositeDisposable();
        reciprocalHelper = new ReciprocalHelper();

    }

    @OnClick({R.id.btnGetCode, R.id.btnBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                requestVerifyCode();
                break;
            case R.id.btnBind:
                bindPhone();
                break;
        }
    }

    /**
     * Each validator returns null when its input passes and a message otherwise. A later check
     * runs only while msg is still null, so only the first failure in the order phone, code,
     * password is shown: with an empty phone and an empty code, only the phone message appears.
     * Inputs are trimmed first, so leading and trailing spaces never reach the validators or the
     * server.
     */
    private void bindPhone() {
        String phone = mEtTel.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String msg = VerifyInputUtil.validatePhone(phone);
        if (msg == null) msg = VerifyInputUtil.validateCode(code);
        if (msg == null) msg = VerifyInputUtil.validatePassword(password);
        if (msg != null) {
            ToastUtil.getInstance().showShort(msg);
            return;
        }
        // The loading view appears only after validation passes; onNext and onError both dismiss
        // it, and onComplete does nothing.
        showLoading2();
        Http.getInstance().postBindingPhone(SPUtil.getToken(), phone, password, code, new Observer<Result<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Result<String> entity) {
                dismissLoading();
                if (200 == entity.getCode()) {
                    ToastUtil.getInstance().showShort(entity.getMsg());
                    // The cached profile is updated locally with the new number instead of being
                    // reloaded, and the update is skipped when no user is cached.
                    UserEntity user = SPUtil.getUserInfo();
                    if (user != null) {
                        user.setMobile(phone);
                        SPUtil.saveUserInfo(user);
                    }
                    // Also closes the change-phone screen that opened this one, so neither stays
                    // open after a successful bind.
                    BooActivityManager.getInstance().finishActivity(ChangeBindPhoneActivity.class.getSimpleName());
                    finish();
                } else {
                    ToastUtil.getInstance().showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil.getInstance().showShort(R.string.error_network);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only the phone is validated here. The button goes to reciprocalHelper only on a 200 result,
     * so a failed request leaves it as it was.
     */
    private void requestVerifyCode() {
        String phone = mEtTel.getText().toString().trim();
        String msg = VerifyInputUtil.validatePhone(phone);
        if (msg != null) {
            ToastUtil.getInstance().showShort(msg);
            return;
        }
        Http.getInstance().getVerify(phone, C.verify.BIND_PHONE, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Result entity) {
                if (200 == entity.getCode()) {
                    ToastUtil.getInstance().showShort(entity.getMsg());
                    reciprocalHelper.start(BindPhoneActivity.this, mBtnGetCode);
                } else {
                    ToastUtil.getInstance().showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showShort(R.string.error_network);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposing the pending requests stops their callbacks from touching views after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reciprocalHelper.cancel();
        compositeDisposable.clear();
    }

    public void onClickBindPhoneBack(View view) {
        finish();
    }
}

/*
 * Verification-code login presenter: it requests a code for an account, then logs in with that
 * account and code. A successful login stores the returned user through SPUtil before notifying
 * the view. A failure of either request shows the message it carries to the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.VerifyLoginContract;
import com.garvotec.eggplant.model.VerificationCodeLoginModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

public class VerificationCodeLoginPresenter extends BasePresenter<VerifyLoginContract.VerifyLoginView, VerificationCodeLoginModel> implements VerifyLoginContract.VerifyLoginPresenter{

    public static final int LOGIN_MODE = 1;

    @Override
    public void login(String account, String code) {
        // The user is saved before onLoginSuccess, so whatever the view does next already finds it
        // in storage.
        model.catVerifyCodeLogin(account, code, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                // 保存用户信息到SP中
                SPUtil.saveUser(result.getData());
                view.onLoginSuccess();
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void sendVerifyCode(String account) {
        model.catVerifyCode(account, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                view.onSendCodeSuccess();
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
                // stopCountdown runs only on failure, so on success the view's countdown keeps
                // running.
                view.stopCountdown();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Created after super.start(), so login and code requests are registered in this
        // container.
        disposables = new CompositeDisposable();
    }
}

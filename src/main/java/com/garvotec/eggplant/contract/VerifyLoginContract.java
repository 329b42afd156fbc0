/*
 * Declares the contract for logging in with a phone verification code. sendVerifyCode has
 * catVerifyCode as its model counterpart, and login has catVerifyCodeLogin, whose Result carries a
 * UserEntity. The view is told through onSendCodeSuccess or onLoginSuccess, or shown a message.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface VerifyLoginContract {
    interface VerifyLoginPresenter extends XContract.Presenter {
        void sendVerifyCode(String phone);

        void login(String phone, String verify_code);
    }

    interface VerifyLoginModel extends XContract.Model {
        void catVerifyCode(String phone, CompositeDisposable disposable,
                           NetRequestListener<Result> listener);
        void catVerifyCodeLogin(String phone, String verify_code, CompositeDisposable disposable,
                                NetRequestListener<Result<UserEntity>> listener);
    }

    interface VerifyLoginView extends XContract.View {
        /**
         * Stops the resend countdown that the view started with the code request.
         */
        void stopCountdown();
        void showMessage(String msg);

        /**
         * Takes no argument, unlike the UserEntity that the model's login result carries.
         */
        void onLoginSuccess();
        void onSendCodeSuccess();
    }
}

/*
 * Declares the login MVP layers. The Model offers password, third-party and SMS code login, and
 * each of these answers with a UserEntity. It also has a call that requests the verification code.
 * The View exposes loading, message and failure hooks plus its hosting Activity.
 */
package com.garvotec.eggplant.contract;

import android.app.Activity;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface LoginContract {
    interface Model extends XContract.Model {
        void login(String account, String password, CompositeDisposable subscription, NetRequestListener<Result<UserEntity>> listener);
        /**
         * Third-party login: only the credential of the platform used is set, the others are null.
         */
        void catLogin(String wechatId, String qqToken, String weiboId, CompositeDisposable subscription, NetRequestListener<Result<UserEntity>> listener);
        /**
         * Answers with a raw Result that carries no payload; the View learns of success through
         * showVerifyCodeSent.
         */
        void catVerifyCode(String phone, CompositeDisposable subscription, NetRequestListener<Result> listener);
        void catVerifyCodeLogin(String phone, String code, CompositeDisposable subscription, NetRequestListener<Result<UserEntity>> listener);
    }
    interface Presenter extends XContract.Presenter {
        void loginWithPhone(String account, String pass);
        void loginWithVerifyCode(String phone, String code);
        void sendVerifyCode(String phone);
        /**
         * Takes the same three credentials, in the same order, as catLogin, so they can be
         * forwarded unchanged.
         */
        void thirdPartyLogin(String wechatId, String qqToken, String weiboId);
    }
    interface View extends XContract.View {
        void showLoginSuccess(UserEntity user);
        void showVerifyCodeSent();
        void showLoading();
        void hideLoading();
        Activity getActivity();
        void showMessage(String msg);
        void onLoginFailed();
    }
}

package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * Contract for registering with a phone verification code and for changing a password with one.
 */
public interface AccountContract {
    interface AccountPresenter extends XContract.Presenter {
        void requestRegisterCode(String phone);
        void register(String phone, String verifyCode, String password);
        void requestChangeCode(String phone);
        /**
         * A change-password code must first be requested through requestChangeCode, since it is a
         * separate request from the registration code.
         */
        void changePassword(String phone, String verifyCode, String password);
    }

    interface AccountModel extends XContract.Model {
        void catRegVerifyCode(String phone, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catChangePasswordVerifyCode(String phone, CompositeDisposable disposable, NetRequestListener<Result> listener);
        /**
         * A successful registration returns a UserEntity, while the other calls here return only a
         * plain Result.
         */
        void register(String phone, String verifyCode, String password, CompositeDisposable disposable,
                      NetRequestListener<Result<UserEntity>> listener);
        void catChangePassword(String phone, String verifyCode, String password, CompositeDisposable disposable,
                               NetRequestListener<Result> listener);
    }

    /**
     * onLoginSuccess takes the user that was returned, while onRegisterSuccess takes nothing.
     */
    interface AccountView extends XContract.View {
        void showMessage(String msg);
        void onLoginSuccess(UserEntity entity);
        void onCodeSent();
        void onPasswordChanged();
        void onRegisterSuccess();
    }
}

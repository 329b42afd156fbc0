package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.AccountContract;
import com.garvotec.eggplant.model.RegisterModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.UMengHelper;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterPresenter extends BasePresenter<AccountContract.AccountView, RegisterModel> implements AccountContract.AccountPresenter {
    @Override
    public void register(String phone, String code, String pwd) {
        model.register(phone, code, pwd, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> data) {
                // Reports the login to analytics with the user's idnumber before the user is
                // stored locally.
                UMengHelper.onUserLogin(data.getData().getIdnumber());

                LogUtil.log(data.getData().toString());
                // The user is stored before the view is told, so screens opened from
                // onLoginSuccess can read it.
                SPUtil.saveUser(data.getData());
                view.onLoginSuccess(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void requestChangeCode(String phone) {
        model.catChangePasswordVerifyCode(phone, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                view.onCodeSent();
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void changePassword(String phone, String code, String pwd) {
        model.catChangePassword(phone, code, pwd, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                view.onPasswordChanged();
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void requestRegisterCode(String phone) {
        model.catRegVerifyCode(phone, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                // A 402 code on a successful response goes to onRegisterSuccess instead of
                // onCodeSent.
                if (402 == data.getCode()) {
                    view.onRegisterSuccess();
                } else {
                    view.onCodeSent();
                }
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}

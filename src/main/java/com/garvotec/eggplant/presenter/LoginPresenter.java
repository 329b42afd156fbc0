/*
 * Drives login by phone and password, by SMS verify code, or by third-party ids, each sent through
 * the model. Each of these successful logins passes through saveLoginInfo, which caches the user,
 * registers analytics and the push alias, and posts the device token. Every request registers with
 * the disposables container that start() replaces, so start() is expected to run first. Errors
 * reach the view as messages.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.LoginContract;
import com.garvotec.eggplant.model.LoginModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.UMengHelper;
import com.umeng.message.PushAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 功能描述: 登录页面数据服务层
 */
public class LoginPresenter extends BasePresenter<LoginContract.View, LoginModel>
        implements LoginContract.Presenter {
    /**
     * Value of the user's ispassword field that makes a verify-code login report onLoginFailed
     * instead of going on to showLoading.
     */
    public static final int DEFAULT_FLAG = 1;

    @Override
    public void loginWithPhone(String phone, String password) {
        model.login(phone, password, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                saveLoginInfo(result.getData());
                view.showLoading();
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void sendVerifyCode(String phone) {
        // 获取验证码
        model.catVerifyCode(phone, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                view.showVerifyCodeSent();
            }

            @Override
            public void error(String message) {
                // Only this error path also hides the loading indicator.
                view.showMessage(message);
                view.hideLoading();
            }
        });
    }

    @Override
    public void thirdPartyLogin(String wechatId, String qqToken, String weiboId) {
        // Only the third-party login hands the returned user entity back to the view.
        model.catLogin(wechatId, qqToken, weiboId, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                saveLoginInfo(result.getData());
                view.showLoginSuccess(result.getData());
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loginWithVerifyCode(String phone, String verifyCode) {
        model.catVerifyCodeLogin(phone, verifyCode, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                // The user is saved before the flag check, so it stays cached even when the view
                // is told the login failed; e.g. ispassword 1 calls onLoginFailed, any other value
                // calls showLoading.
                saveLoginInfo(result.getData());
                if (result.getData().getIspassword() == DEFAULT_FLAG) {
                    view.onLoginFailed();
                } else {
                    view.showLoading();
                }
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    private void saveLoginInfo(UserEntity loginInfo) {
        // Both the analytics login and the push alias are keyed by the user's idnumber.
        UMengHelper.onUserLogin(loginInfo.getIdnumber());
        // save user info
        SPUtil.saveUser(loginInfo);
        //add alias
        PushAgent.getInstance(App.getAppContext()).setAlias(loginInfo.getIdnumber(), "idnumber", (b, s) -> {
            // The alias callback only logs its result flag and message.
            LogUtil.i("b = " + b + ", s = " + s);
        });
        // The device token post runs after caching; only its success stores update_device_token =
        // true through SPUtil, and a failed post writes nothing.
        Observer resultObserver = ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                SPUtil.put(App.getAppContext(), "update_device_token", true);
            }
        }, true);
        Http.getInstance().postDeviceToken(resultObserver);
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}

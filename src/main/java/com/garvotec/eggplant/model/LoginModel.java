/*
 * Turns phone login, verification-code login, code requests and third-party login into network
 * calls on the shared Http instance. Each phone-based method first runs VerifyInputUtil checks,
 * where a null result means the input passed. The first non-null message goes to listener.error
 * and no request is made. Otherwise an observer that ModelHelper builds from the caller's
 * disposable and listener receives the server reply.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.LoginContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class LoginModel implements LoginContract.Model {

    @Override
    public void catVerifyCodeLogin(String phone, String verify, CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        // Checks run in order and stop at the first failure, so a bad phone means the code is
        // never checked. For example, a valid phone with a malformed code reports only
        // validateCode's message.
        String error = VerifyInputUtil.validatePhone(phone);
        if (error == null)
            error = VerifyInputUtil.validateCode(verify);

        if (error == null) {
            Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
            Http.getInstance().postVerifyLogin(phone, verify, observer);
        } else {
            listener.error(error);
        }
    }

    @Override
    public void catVerifyCode(String phone, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        String errorMsg = VerifyInputUtil.validatePhone(phone);
        if (errorMsg != null) {
            listener.error(errorMsg);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // The NORMAL verify type is sent here, while RegisterModel asks for REGISTER or
        // FIND_PASSWORD codes through the same getVerify call.
        Http.getInstance().getVerify(phone, C.verify.NORMAL, observer);
    }

    @Override
    public void login(String phone, String password, CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        // This is the same two-step chain as catVerifyCodeLogin, with the password checked in
        // place of the code.
        String error = VerifyInputUtil.validatePhone(phone);
        if (error == null)
            error = VerifyInputUtil.validatePassword(password);

        if (error == null) {
            Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
            Http.getInstance().postTelLogin(phone, password, observer);
        } else {
            listener.error(error);
        }
    }

    /**
     * No local checks here: the three credentials are passed through as they are.
     */
    @Override
    public void catLogin(String wechatId, String qqToken, String weiboId, CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // The argument order differs from this method's own (QQ, Weibo, WeChat).
        Http.getInstance().postThirdLogin(qqToken, weiboId, wechatId, observer);
    }
}

/*
 * Each method validates its input with VerifyInputUtil and stops at the first error. Otherwise it
 * wraps the listener in an observer from ModelHelper, given the caller's CompositeDisposable, and
 * passes that observer to the shared Http instance.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.VerifyLoginContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Phone-code login: the input is checked here, and a failed check goes to the listener without
 * a request.
 */
public class VerificationCodeLoginModel implements VerifyLoginContract.VerifyLoginModel {

    @Override
    public void catVerifyCode(String phone, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        // A non-null result is the message to show; null means the phone number passed the check.
        String error = VerifyInputUtil.validatePhone(phone);
        if (error != null) {
            listener.error(error);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // This line is reached only when the number passed, so for one call the listener hears
        // either the local error above or whatever the observer reports.
        Http.getInstance().getVerify(phone, C.verify.NORMAL, observer);
    }

    @Override
    public void catVerifyCodeLogin(String phone, String verifyCode, CompositeDisposable disposable, NetRequestListener<Result<UserEntity>> listener) {
        String error = VerifyInputUtil.validatePhone(phone);
        // The code is checked only after the phone passes, so a bad phone with an empty code
        // reports just the phone error.
        if (error == null) {
            error = VerifyInputUtil.validateCode(verifyCode);
        }
        if (error != null) {
            listener.error(error);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().postVerifyLogin(phone, verifyCode, observer);
    }
}

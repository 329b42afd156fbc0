/*
 * Handles account registration and password recovery by phone. Each method validates its inputs
 * with VerifyInputUtil first, stopping at the first non-null message and sending it to
 * listener.error without making any request. Code requests share Http.getVerify and differ only in
 * the verify type, REGISTER or FIND_PASSWORD, so the two flows request codes under different
 * types.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.AccountContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class RegisterModel implements AccountContract.AccountModel {

    @Override
    public void catRegVerifyCode(String phone, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        String error = VerifyInputUtil.validatePhone(phone);
        if (error != null) {
            listener.error(error);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().getVerify(phone, C.verify.REGISTER, observer);
    }

    @Override
    public void register(String phone, String verify, String password, CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        // Checks run phone, then code, then password. For example, a valid phone and code with a
        // rejected password reports only validatePassword's message.
        String error = VerifyInputUtil.validatePhone(phone);
        if (error == null)
            error = VerifyInputUtil.validateCode(verify);
        if (error == null)
            error = VerifyInputUtil.validatePassword(password);
        if (error == null) {
            Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
            // postRegister takes password before verify, the reverse of this method's parameter
            // order, so swapping them here would send the code as the password.
            Http.getInstance().postRegister(phone, password, verify, observer);
        } else {
            listener.error(error);
        }
    }

    @Override
    public void catChangePasswordVerifyCode(String phone, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        String error = VerifyInputUtil.validatePhone(phone);
        if (error != null) {
            listener.error(error);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().getVerify(phone, C.verify.FIND_PASSWORD, observer);
    }

    @Override
    public void catChangePassword(String phone, String verifyCode, String password, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        String error = VerifyInputUtil.validatePhone(phone);
        if (error == null)
            error = VerifyInputUtil.validateCode(verifyCode);
        if (error == null)
            error = VerifyInputUtil.validatePassword(password);
        if (error == null) {
            Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
            // postFindPassword also takes password before verifyCode, matching postRegister rather
            // than this method's own order.
            Http.getInstance().postFindPassword(phone, password, verifyCode, observer);
        } else {
            listener.error(error);
        }
    }
}

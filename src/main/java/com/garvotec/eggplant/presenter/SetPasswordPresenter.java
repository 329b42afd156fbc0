/*
 * Sends a new password through the model and reports either onPasswordSet or the error message to
 * the view; start must run first to create the disposables.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.SetPasswordContract;
import com.garvotec.eggplant.model.SetPasswordModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.SetPasswordView, SetPasswordModel> implements SetPasswordContract.SetPasswordPresenter {

    @Override
    public void setPassword(String password) {
        model.catSetPassword(password, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                view.onPasswordSet();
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
        // Creates the disposables the password request is given.
        disposables = new CompositeDisposable();
    }
}

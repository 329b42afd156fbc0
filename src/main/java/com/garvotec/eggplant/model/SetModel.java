/*
 * Logs the user out by sending the given user id to Http.postLoginOut. The reply reaches the
 * listener as a UserEntity result through a ModelHelper observer.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.LogoutContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Logout; the userId value goes straight into the request.
 */
public class SetModel implements LogoutContract.LogoutModel {
    @Override
    public void catLoginOut(int userId, CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        // Unlike SetPasswordModel, no stored token is read here, and only userId is passed to the
        // request.
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().postLoginOut(userId, observer);
    }
}

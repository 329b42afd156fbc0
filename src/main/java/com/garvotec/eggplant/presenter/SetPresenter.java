/*
 * Logs a user out by id and hands the returned user entity to onLogoutSuccess; failures get only
 * NetRequestListenerImp's default handling.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.LogoutContract;
import com.garvotec.eggplant.model.SetModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

public class SetPresenter extends BasePresenter<LogoutContract.LogoutView, SetModel> implements LogoutContract.LogoutPresenter {
    @Override
    public void logout(int userId) {
        model.catLoginOut(userId, disposables, new NetRequestListenerImp<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> data) {
                view.onLogoutSuccess(data.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Creates the disposables the logout request is given.
        disposables = new CompositeDisposable();
    }
}

/*
 * Declares the logout contract. The presenter passes a uid to the model's catLoginOut, whose
 * Result carries a UserEntity, and the view receives a UserEntity in onLogoutSuccess. Each of the
 * three interfaces has one method.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface LogoutContract {
    interface LogoutPresenter extends XContract.Presenter {
        void logout(int uid);
    }

    interface LogoutModel extends XContract.Model {
        void catLoginOut(int uid, CompositeDisposable disposable, NetRequestListener<Result<UserEntity>> listener);
    }

    interface LogoutView extends XContract.View {
        void onLogoutSuccess(UserEntity entity);
    }
}

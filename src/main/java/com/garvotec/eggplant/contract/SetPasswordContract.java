/*
 * Declares the contract for setting a password. The presenter passes the password string to
 * catSetPassword, which answers with an untyped Result. The view is told through onPasswordSet or
 * shown a message.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface SetPasswordContract {
    interface SetPasswordPresenter extends XContract.Presenter {
        void setPassword(String password);
    }

    interface SetPasswordModel extends XContract.Model {
        void catSetPassword(String password, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface SetPasswordView extends XContract.View {
        void onPasswordSet();
        void showMessage(String msg);
    }
}

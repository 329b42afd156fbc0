/*
 * Sets a new password for the logged-in user after checking it locally, then sends it with the
 * token stored in SPUtil.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.SetPasswordContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class SetPasswordModel implements SetPasswordContract.SetPasswordModel {
    @Override
    public void catSetPassword(String newPassword, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        // Only the new password is checked. A non-null message goes to listener.error and the
        // method returns before any observer or request is created, so the disposable is never
        // passed on.
        String errorMessage = VerifyInputUtil.validatePassword(newPassword);
        if (errorMessage != null) {
            listener.error(errorMessage);
            return;
        }
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().postSetPassword(SPUtil.getToken(), newPassword, observer);
    }
}

/*
 * Reads the account-safety details and binds or unbinds third-party accounts for the current user.
 * Every call reads the stored token from SPUtil at the moment it runs and sends it with the
 * request, so each call uses whatever token is saved at that time. No caller input is checked
 * before sending.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.AccountSafeContract;
import com.garvotec.eggplant.model.entity.AccountSafeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class ManagerSafeModel  implements AccountSafeContract.Model {
    @Override
    public void catAccountSafe(CompositeDisposable disposable, final NetRequestListener<Result<AccountSafeEntity>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().postAccountSafe(SPUtil.getToken(), observer);
    }

    @Override
    public void catBindThirdLogin(String thirdPlatform, String openid, String nickName, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // thirdPlatform, openid and nickName are sent as given, while unbinding later takes only
        // the thirdPlatform value, without the openid.
        Http.getInstance().postBindingThirdLogin(SPUtil.getToken(), thirdPlatform, openid, nickName, observer);
    }

    @Override
    public void catUnBunding(String thirdPlatform, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().postUnbundling(SPUtil.getToken(), thirdPlatform, observer);
    }
}

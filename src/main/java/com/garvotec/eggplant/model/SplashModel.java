/*
 * Supplies the startup screen with an advertisement for a given position and with the initial user
 * info. Both requests use observers made by ModelHelper.createResultObserver with the flag true,
 * and neither method checks its input.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.HomeContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class SplashModel implements HomeContract.HomeModel {

    @Override
    public void catAd(int position, CompositeDisposable disposable, final NetRequestListener<Result<AdEntity>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getAd(position, observer);
    }

    @Override
    public void catInitUserInfo(CompositeDisposable disposable, final NetRequestListener<Result<UserEntity>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // No token or id is passed from here, because postInitUserInfo takes only the observer.
        Http.getInstance().postInitUserInfo(observer);
    }
}

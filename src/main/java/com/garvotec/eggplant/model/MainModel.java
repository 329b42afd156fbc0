/*
 * Issues the version check and the dialog advertisement request, and each reply reaches the
 * caller's listener through a ModelHelper observer. No input is validated, since neither call
 * takes caller data.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.VersionContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.VersionEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class MainModel implements VersionContract.Model {

    @Override
    public void catCheckVersion(CompositeDisposable disposable, final NetRequestListener<Result<VersionEntity>> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().httpCheckVersion(observer);
    }

    @Override
    public void catDialogAd(CompositeDisposable disposable, final NetRequestListener<Result<AdEntity>> listener) {
        // Unlike the version check, this observer is built with createResultObserver and a true
        // flag. The ad position is fixed at 11 rather than taken from the caller as in
        // SplashModel.catAd.
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getAd(11, observer);
    }
}

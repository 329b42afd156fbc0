/*
 * Model for the personal center tab. It fetches the center's data and the sign-in information, and
 * performs a sign-in. All three requests take only a ModelHelper observer built with flag true and
 * go out on the Http singleton.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.SelfCenterContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.SelfCenterEntity;
import com.garvotec.eggplant.model.entity.SignEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class HomeMyselfModel implements SelfCenterContract.Model {

    /**
     * Although this is a fetch, it is sent through postSelfCenter.
     */
    @Override
    public void catSelfCenter(CompositeDisposable compositeDisposable, NetRequestListener<Result<SelfCenterEntity>> listener) {
        Observer<Result<SelfCenterEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().postSelfCenter(observer);
    }

    @Override
    public void catSignInfo(CompositeDisposable compositeDisposable, NetRequestListener<Result<SignEntity>> listener) {
        Observer<Result<SignEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getSignInfo(observer);
    }

    /**
     * The sign-in write uses the flagged observer with true and a raw Result, unlike other models
     * here, whose raw Result writes mostly use the default variant.
     */
    @Override
    public void catSign(CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().postSign(observer);
    }
}

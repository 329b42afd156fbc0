/*
 * Each method wraps the caller's listener in an observer from ModelHelper.createResultObserver,
 * with the caller's CompositeDisposable and the flag true, and hands it to the shared Http
 * instance. Nothing is validated here, so ids and channels reach the server exactly as given.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.PayContract;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.model.entity.PayWayEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.VipPrivilegeEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The VIP screen's requests: the products, the privilege page and the order for a product paid a
 * given way (type = the product id, payChannel = the pay type id).
 */
public class WalletModel implements PayContract.Model {

    @Override
    public void catPayProducts(CompositeDisposable subscription, NetRequestListener<Result<List<PayProductEntity>>> listener) {
        // All three methods pass the same flag true, so the helper handles every request here
        // alike.
        Observer<Result<List<PayProductEntity>>> observer = ModelHelper.createResultObserver(subscription, listener, true);
        Http.getInstance().getPayProducts(observer);
    }

    @Override
    public void catVipPrivilege(CompositeDisposable subscription, NetRequestListener<Result<VipPrivilegeEntity>> listener) {
        Observer<Result<VipPrivilegeEntity>> observer = ModelHelper.createResultObserver(subscription, listener, true);
        // postVipPrivilege takes nothing but the observer, so the privilege reply does not depend
        // on any value from the caller.
        Http.getInstance().postVipPrivilege(observer);
    }

    @Override
    public void catPayWay(int type, String payChannel, CompositeDisposable subscription, NetRequestListener<Result<PayWayEntity>> listener) {
        Observer<Result<PayWayEntity>> observer = ModelHelper.createResultObserver(subscription, listener, true);
        // Both values go through unchanged: for product id 5 paid by channel "2", the order
        // request carries exactly 5 and "2".
        Http.getInstance().postPayWay(type, payChannel, observer);
    }
}

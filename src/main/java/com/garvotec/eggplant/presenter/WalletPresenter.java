/*
 * Wallet and payment presenter: on start it loads the pay products and the VIP privilege, and it
 * loads pay ways for a given amount and merchant when asked. Each load forwards to one model call
 * with the disposables container and passes the result data straight to the view. No failure
 * handling is written here beyond what NetRequestListenerImp supplies.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.PayContract;
import com.garvotec.eggplant.model.WalletModel;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.model.entity.PayWayEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.VipPrivilegeEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class WalletPresenter extends BasePresenter<PayContract.View, WalletModel> implements PayContract.Presenter {

    @Override
    public void loadPayWay(int money, String merchant) {
        // Not called from start(). money and merchant go to the model unchanged.
        model.catPayWay(money, merchant, disposables, new NetRequestListenerImp<Result<PayWayEntity>>() {
            @Override
            public void success(Result<PayWayEntity> result) {
                view.showPayWay(result.getData());
            }
        });
    }

    @Override
    public void loadPayProducts() {
        model.catPayProducts(disposables, new NetRequestListenerImp<Result<List<PayProductEntity>>>() {
            @Override
            public void success(Result<List<PayProductEntity>> result) {
                view.showPayProducts(result.getData());
            }
        });
    }

    @Override
    public void loadVipPrivilege() {
        model.catVipPrivilege(disposables, new NetRequestListenerImp<Result<VipPrivilegeEntity>>() {
            @Override
            public void success(Result<VipPrivilegeEntity> result) {
                view.showVipPrivilege(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Both loads come after the container is assigned, so each request is registered in it.
        // They are issued one after the other, and neither uses the other's result.
        loadPayProducts();
        loadVipPrivilege();
    }

}

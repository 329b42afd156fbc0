/*
 * Loads the recharge help content as soon as the presenter starts and passes it to the view;
 * request errors get only NetRequestListenerImp's default handling.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.RechargeHelpContract;
import com.garvotec.eggplant.model.RechangeHelpModel;
import com.garvotec.eggplant.model.entity.RechangeHelpEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

public class RechangeHelpPresenter extends BasePresenter<RechargeHelpContract.View, RechangeHelpModel> implements RechargeHelpContract.Presenter {
    @Override
    public void loadRechargeHelp() {
        model.catRechangeHelp(disposables, new NetRequestListenerImp<Result<RechangeHelpEntity>>() {
            @Override
            public void success(Result<RechangeHelpEntity> data) {
                view.showRechargeHelp(data.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Runs after the disposables are created, because loadRechargeHelp hands them to the
        // model.
        loadRechargeHelp();
    }
}

/*
 * Fetches one page of recharge order records by handing page to Http.getOrderList, together with
 * an observer that ModelHelper builds from the caller's disposable and listener.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.RechargeRecordContract;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Loads recharge order records; page is sent as given, with no validation in this class.
 */
public class RechangeRecordModel implements RechargeRecordContract.RechargeRecordModel {
    @Override
    public void catOrderList(int page, CompositeDisposable disposable, final NetRequestListener<Result<List<RechangeRecordEntity>>> listener) {
        // This method returns nothing, so the outcome reaches the caller only through the listener
        // wrapped in this observer.
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getOrderList(page, observer);
    }
}

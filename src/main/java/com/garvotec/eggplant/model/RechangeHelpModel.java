/*
 * Loads the recharge help content with a single parameterless request. The reply reaches the
 * caller's listener through an observer made by ModelHelper.createResultObserver with the flag set
 * to true, the same form used by the other list and detail fetches in this package.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.RechargeHelpContract;
import com.garvotec.eggplant.model.entity.RechangeHelpEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class RechangeHelpModel implements RechargeHelpContract.Model {
    @Override
    public void catRechangeHelp(CompositeDisposable disposable, final NetRequestListener<Result<RechangeHelpEntity>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getRechangeHelp(observer);
    }
}

/*
 * Declares the contract for a paged list of recharge records. The presenter adds nothing to the
 * refresh presenter, the model fetches one page as List<RechangeRecordEntity>, and the view shows
 * the rows through the refresh view.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface RechargeRecordContract {

    interface RechargeRecordPresenter extends BaseRefreshContract.RefreshPresenter {
    }

    interface RechargeRecordModel extends XContract.Model {
        void catOrderList(int page, CompositeDisposable disposable, NetRequestListener<Result<List<RechangeRecordEntity>>> listener);
    }

    interface RechargeRecordView extends XContract.View, BaseRefreshContract.RefreshView<RechangeRecordEntity> {
        /**
         * finishLoad is the one view method declared beyond the refresh view.
         */
        void finishLoad();
    }
}

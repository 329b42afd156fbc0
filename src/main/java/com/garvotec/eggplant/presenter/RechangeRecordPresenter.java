/*
 * Loads the recharge record list page by page for a list view. refreshData fetches page 1 and
 * loadPage any later page. Both treat a page of fewer than 10 entries as the end of the list, and
 * both send errors to showError after the default handling.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.RechargeRecordContract;
import com.garvotec.eggplant.model.RechangeRecordModel;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RechangeRecordPresenter extends BasePresenter<RechargeRecordContract.RechargeRecordView, RechangeRecordModel> implements RechargeRecordContract.RechargeRecordPresenter {
    @Override
    public void refreshData() {
        // Skips the request when no view is attached or no model is set.
        if (!viewIsExist()) {
            return;
        }

        if (model == null) {
            return;
        }

        model.catOrderList(1,disposables, new NetRequestListenerImp<Result<List<RechangeRecordEntity>>>() {
            @Override
            public void success(Result<List<RechangeRecordEntity>> data) {
                // An empty first page ends loading through finishLoad without calling showData.
                if (CommonUtils.isEmpty(data.getData())) {
                    view.finishLoad();
                } else {
                    // Fewer than 10 items marks the last page: 7 items pass true, exactly 10 pass
                    // false.
                    if (data.getData().size() < 10) {
                        view.showData(data.getData(), true);
                    } else {
                        view.showData(data.getData(), false);
                    }
                }
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                view.showError(msg);
            }
        });
    }

    @Override
    public void loadPage(final int page) {
        if (!viewIsExist()) {
            return;
        }

        model.catOrderList(page, disposables, new NetRequestListenerImp<Result<List<RechangeRecordEntity>>>() {
            @Override
            public void success(Result<List<RechangeRecordEntity>> data) {
                // Same end rule as refresh, with the requested page number passed back to the
                // view.
                if (data.getData().size() < 10) {
                    view.showPageData(data.getData(), page, true);
                } else {
                    view.showPageData(data.getData(), page, false);
                }
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                view.showError(msg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Creates the disposables every model request in this class is given.
        disposables = new CompositeDisposable();
    }
}

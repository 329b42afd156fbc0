/*
 * Declares the MVP layers of the recharge help screen. The Presenter loads the help content
 * through the Model, which answers with a RechangeHelpEntity that the View then displays.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.RechangeHelpEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface RechargeHelpContract {
    interface Model extends XContract.Model {
        void catRechangeHelp(CompositeDisposable subscription, NetRequestListener<Result<RechangeHelpEntity>> listener);
    }
    interface Presenter extends XContract.Presenter {
        void loadRechargeHelp();
    }
    interface View extends XContract.View {
        void showRechargeHelp(RechangeHelpEntity data);
    }
}

package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.model.entity.PayWayEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.VipPrivilegeEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Groups the Model, Presenter and View layers of the pay screen; each Model call takes the
 * caller's CompositeDisposable so the request can be disposed along with it.
 */
public interface PayContract {
    interface Model extends XContract.Model {
        void catPayProducts(CompositeDisposable subscription, NetRequestListener<Result<List<PayProductEntity>>> listener);
        void catVipPrivilege(CompositeDisposable subscription, NetRequestListener<Result<VipPrivilegeEntity>> listener);
        /**
         * The type and payChannel values are passed through unchanged; the payment way returned
         * depends on both.
         */
        void catPayWay(int type, String payChannel, CompositeDisposable subscription, NetRequestListener<Result<PayWayEntity>> listener);
    }
    interface Presenter extends XContract.Presenter {
        void loadPayProducts();
        void loadVipPrivilege();
        void loadPayWay(int type, String payChannel);
    }
    /**
     * View receives results only; it never issues requests itself.
     */
    interface View extends XContract.View {
        void showPayProducts(List<PayProductEntity> products);
        void showVipPrivilege(VipPrivilegeEntity privilege);
        void showPayWay(PayWayEntity payWay);
    }
}

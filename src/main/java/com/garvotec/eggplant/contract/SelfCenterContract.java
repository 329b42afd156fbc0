package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.SelfCenterEntity;
import com.garvotec.eggplant.model.entity.SignEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * Personal center contract; sign-in state is loaded separately from the center data.
 */
public interface SelfCenterContract {
    interface Model extends XContract.Model {
        void catSelfCenter(CompositeDisposable subscription, NetRequestListener<Result<SelfCenterEntity>> listener);
        void catSignInfo(CompositeDisposable subscription, NetRequestListener<Result<SignEntity>> listener);
        /**
         * Signing returns a bare Result, so the signed state comes only from showSignState or a
         * later refreshSignInfo.
         */
        void catSign(CompositeDisposable subscription, NetRequestListener<Result> listener);
    }
    interface Presenter extends XContract.Presenter {
        void checkSignToday();
        void loadSignInfo();
        void sign();
        void refreshSignInfo();
    }
    interface View extends XContract.View {
        void showSelfCenter(SelfCenterEntity data);
        void showSignInfo(SignEntity data);
        void showSignState(boolean signed);
        void showPraiseDialog();
        void showNotSignedState();
    }
}

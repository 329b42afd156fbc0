/*
 * Declares the contract for the home screen. The presenter initialises the user's info and loads
 * an ad for a position. The model fetches a UserEntity and an AdEntity selected by type, and the
 * view shows each.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface HomeContract {
    interface HomePresenter extends XContract.Presenter {
        void initUserInfo();
        void loadAdAt(int position);
    }

    interface HomeModel extends XContract.Model {
        /**
         * Takes no user id, only the disposable and the listener.
         */
        void catInitUserInfo(CompositeDisposable disposable, NetRequestListener<Result<UserEntity>> listener);
        void catAd(int type, CompositeDisposable disposable, NetRequestListener<Result<AdEntity>> listener);
    }

    interface HomeView extends XContract.View {
        void showUserInfo(UserEntity entity);
        void showAd(AdEntity entity);
    }
}

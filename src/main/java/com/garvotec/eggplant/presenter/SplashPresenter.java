/*
 * Backs the splash screen: it loads an ad for a given position type and the initial user
 * information. An ad failure still calls showAd with null, so the view gets an answer either way.
 * A user info failure shows a network error toast instead of calling the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.HomeContract;
import com.garvotec.eggplant.model.SplashModel;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

public class SplashPresenter extends BasePresenter<HomeContract.HomeView, SplashModel> implements HomeContract.HomePresenter {
    @Override
    public void loadAdAt(int type) {
        model.catAd(type, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void success(Result<AdEntity> data) {
                view.showAd(data.getData());
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                // Passing null after the default error handling lets the view go on without an ad.
                view.showAd(null);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Creates the disposables both model requests are given, so it must run before loadAdAt or
        // initUserInfo.
        disposables = new CompositeDisposable();
    }

    @Override
    public void initUserInfo() {
        model.catInitUserInfo(disposables, new NetRequestListenerImp<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> data) {
                view.showUserInfo(data.getData());
            }

            @Override
            public void error(String msg) {
                // Only the toast is shown; showUserInfo is not called on failure.
                ToastUtil.getInstance().show(R.string.init_network_error);
            }
        });
    }
}

/*
 * Backs the home screen. start creates a fresh disposables set and then requests banners, ads and
 * recommendations, each result going to its own view callback. Banner and recommendation loads
 * call showEmpty whether they succeed or fail. Ad failures are left to NetRequestListenerImp's
 * default handling.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.HomeHomeContract;
import com.garvotec.eggplant.model.HomeHomeModel;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BannerEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * <p>
 * "首页"
 */

public class HomeHomePresenter extends BasePresenter<HomeHomeContract.View, HomeHomeModel> implements HomeHomeContract.Presenter {
    @Override
    public void loadAd() {
        // Two independent ad requests: ad type 7 fills the in-page ad through showAd and ad type
        // 10 goes to showDialogAd. Either can arrive first or fail alone.
        model.catAd(
                7,
                disposables,
                new NetRequestListenerImp<Result<AdEntity>>() {
                    @Override
                    public void success(Result<AdEntity> result) {
                        view.showAd(result.getData());
                    }
                });
        model.catAd(
                10,
                disposables,
                new NetRequestListenerImp<Result<AdEntity>>() {
                    @Override
                    public void success(Result<AdEntity> result) {
                        view.showDialogAd(result.getData());
                    }
                });
    }

    @Override
    public void loadRecommends() {
        model.catHomeRecommends(disposables, new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {
            @Override
            public void success(Result<List<HomeMultipleItem>> result) {
                view.showRecommends(result.getData());
                // showEmpty runs after success and after error alike, so the view gets the same
                // follow-up call whichever way this request ends.
                view.showEmpty();
            }

            @Override
            public void error(String message) {
                super.error(message);
                view.showEmpty();
            }
        });
    }

    @Override
    public void loadBanners() {
        model.catBanner(disposables, new NetRequestListenerImp<Result<List<BannerEntity>>>() {
            @Override
            public void success(Result<List<BannerEntity>> result) {
                view.showBanners(result.getData());
                view.showEmpty();
            }

            @Override
            public void error(String message) {
                // The default error handling of NetRequestListenerImp runs first, then showEmpty,
                // matching the success path.
                super.error(message);
                view.showEmpty();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // The disposables set is created before these loads because each of them hands that field
        // to the model. The three requests then run concurrently.
        loadBanners();
        loadAd();
        loadRecommends();
    }
}

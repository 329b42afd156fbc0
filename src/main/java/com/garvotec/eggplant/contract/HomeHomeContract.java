/*
 * Declares the home page's contract. Each of the presenter's three loads (recommends, banners and
 * an ad) has a model call that takes the presenter's CompositeDisposable and a listener for a
 * Result-wrapped reply. The View receives the results through its show methods, including
 * showEmpty and a separate dialog form of the ad.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BannerEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface HomeHomeContract {
    interface Model extends XContract.Model {
        void catHomeRecommends(CompositeDisposable subscription, NetRequestListener<Result<List<HomeMultipleItem>>> listener);
        void catBanner(CompositeDisposable subscription, NetRequestListener<Result<List<BannerEntity>>> listener);
        /**
         * catAd needs an adType that Presenter.loadAd does not take, so the presenter must supply
         * it itself.
         */
        void catAd(int adType, CompositeDisposable subscription, NetRequestListener<Result<AdEntity>> listener);
    }
    /**
     * These methods take no arguments and return nothing; results reach the screen only through
     * View's methods.
     */
    interface Presenter extends XContract.Presenter {
        void loadRecommends();
        void loadBanners();
        void loadAd();
    }
    interface View extends XContract.View {
        void showAd(AdEntity ad);
        void showDialogAd(AdEntity ad);
        void showRecommends(List<HomeMultipleItem> items);
        void showBanners(List<BannerEntity> items);
        void showEmpty();
    }
}

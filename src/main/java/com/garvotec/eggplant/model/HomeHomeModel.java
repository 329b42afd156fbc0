/*
 * Model for the home tab. It fetches an ad by id, the banner list and the recommendation items.
 * Each fetch builds a ModelHelper observer with flag true and sends it on the Http singleton, with
 * no state kept between calls.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.HomeHomeContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BannerEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class HomeHomeModel implements HomeHomeContract.Model {


    /**
     * The ad id is supplied by the caller and forwarded unchanged.
     */
    @Override
    public void catAd(int adId, CompositeDisposable compositeDisposable, NetRequestListener<Result<AdEntity>> listener) {
        Observer<Result<AdEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getAd(adId, observer);
    }

    /**
     * Loads the index banners as a list; the request takes no arguments besides the observer.
     */
    @Override
    public void catBanner(CompositeDisposable compositeDisposable, NetRequestListener<Result<List<BannerEntity>>> listener) {
        Observer<Result<List<BannerEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getIndexBanner(observer);
    }

    /**
     * Loads the recommendation items as HomeMultipleItem entries, with no paging arguments.
     */
    @Override
    public void catHomeRecommends(CompositeDisposable compositeDisposable, NetRequestListener<Result<List<HomeMultipleItem>>> listener) {
        Observer<Result<List<HomeMultipleItem>>> observer = ModelHelper.createResultObserver(compositeDisposable,listener,true);
        Http.getInstance().getHomeRecommends(observer);
    }
}

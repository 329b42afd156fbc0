/*
 * Model for the comic detail page, made of four separate fetches: an ad, purchase information, the
 * chapter list and the work's information. Each fetch is keyed by an id from the caller, wired
 * through a ModelHelper observer with flag true, and sent on the Http singleton. The class holds
 * no state, so the fetches do not depend on each other's order. Other behaviour is inherited from
 * FollowExtractModel.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ComicDetailContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.extract.FollowExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ComicThemeModel extends FollowExtractModel implements ComicDetailContract.ComicDetailModel {
    @Override
    public void catAd(int adId, CompositeDisposable compositeDisposable, NetRequestListener<Result<AdEntity>> listener) {
        Observer<Result<AdEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getAd(adId, observer);
    }

    /**
     * Asks for purchase information for one comic; the comic id is the only request argument.
     */
    @Override
    public void catBoughtId(int comicId, CompositeDisposable compositeDisposable, NetRequestListener<Result<BoughtEntity>> listener) {
        Observer<Result<BoughtEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getBoughtInfo(comicId, observer);
    }

    /**
     * Loads every chapter entry the request returns for the given comic, as a list.
     */
    @Override
    public void catComicChapterList(int comicId, CompositeDisposable compositeDisposable, NetRequestListener<Result<List<ComicChapterEntity>>> listener) {
        Observer<Result<List<ComicChapterEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getChapterList(comicId, observer);
    }

    /**
     * The request behind this method is getWorkInfo, keyed by the same comic id as the chapter
     * list.
     */
    @Override
    public void catComicTheme(int comicId, CompositeDisposable compositeDisposable, NetRequestListener<Result<ComicThemeEntity>> listener) {
        Observer<Result<ComicThemeEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getWorkInfo(comicId, observer);
    }
}

/*
 * Declares the contract for a comic's detail page. The presenter, model and view each extend their
 * follow counterparts from the category package. They add calls for bought chapters, an ad, the
 * theme and the chapter list. Every presenter load method except loadAd takes a comic id, and each
 * model call delivers its entity in a Result for the view's matching show method.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface ComicDetailContract {
    /**
     * Extends the follow presenter from the category package, not the one in this package that
     * adds loadFollows.
     */
    interface ComicDetailPresenter extends com.garvotec.eggplant.contract.category.FollowContract.FollowPresenter {
        void loadBought(int comicId);
        void loadAd();
        void loadTheme(int comicId);
        void loadChapterList(int comicId);
    }

    /**
     * Inherits the follow model calls from the category package next to the four fetches declared
     * here.
     */
    interface ComicDetailModel extends com.garvotec.eggplant.contract.category.FollowContract.FollowModel {
        /**
         * type selects which ad to fetch.
         */
        void catAd(int type, CompositeDisposable disposable, NetRequestListener<Result<AdEntity>> listener);
        void catBoughtId(int chapterId, CompositeDisposable disposable, NetRequestListener<Result<BoughtEntity>> listener);
        void catComicTheme(int comicId, CompositeDisposable disposable, NetRequestListener<Result<ComicThemeEntity>> listener);
        /**
         * The chapter list is fetched for the comic id that loadChapterList passes in.
         */
        void catComicChapterList(int comicId, CompositeDisposable disposable,
                                 NetRequestListener<Result<List<ComicChapterEntity>>> listener);
    }

    interface ComicDetailView extends com.garvotec.eggplant.contract.category.FollowContract.FollowView {
        void showAd(AdEntity entity);
        void showBought(BoughtEntity entity);
        void showTheme(ComicThemeEntity entity);
        /**
         * Takes the whole list that catComicChapterList returns, not a page of it.
         */
        void showChapters(List<ComicChapterEntity> entity);
        void showMessage(String s);
    }
}

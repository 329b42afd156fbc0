/*
 * Model for the comic reading screen. It fetches an ad and a chapter's content, and posts a
 * comment on that chapter, each through an observer built by ModelHelper and sent on the Http
 * singleton.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ComicContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class ComicReadModel implements ComicContract.ComicModel {
    @Override
    public void catAd(CompositeDisposable compositeDisposable, NetRequestListener<Result<AdEntity>> listener) {
        Observer<Result<AdEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // The ad id is fixed at 2 here, whereas ComicThemeModel and HomeHomeModel take the ad id
        // from their caller.
        Http.getInstance().getAd(2, observer);
    }

    @Override
    public void catComicContent(int comicId, int chapterId, CompositeDisposable compositeDisposable, NetRequestListener<Result<ComicContentEntity>> listener) {
        Observer<Result<ComicContentEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // comicId comes before chapterId in the request, the same order as in this method.
        Http.getInstance().getChapterDetail(comicId, chapterId, observer);
    }

    /**
     * Posts a comment bound to both the comic and the chapter. It uses the default observer
     * variant, unlike the two fetches above, which pass flag true.
     */
    @Override
    public void catComment(int comicId, int chapterId, String content, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().postComment(comicId, chapterId, content, observer);
    }
}

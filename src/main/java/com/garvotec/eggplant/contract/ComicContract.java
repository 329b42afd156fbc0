/*
 * Declares the contract for reading a comic chapter. The presenter loads a chapter by comic and
 * chapter id and sends comments against the same pair. The model fetches the chapter content,
 * posts the comment and fetches an ad, each answering through a NetRequestListener. The view shows
 * the content and the ad, shows toasts and hides loading.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ComicContract {
    interface ComicPresenter extends XContract.Presenter {
        void loadData();
        void sendComment(int comicId, int chapterId, String content);
        void loadChapter(int comicId, int chapterId);
    }

    interface ComicModel extends XContract.Model {
        /**
         * The comic id comes before the chapter id, as in sendComment.
         */
        void catComicContent(int comicId, int chapterId, CompositeDisposable disposable,
                             NetRequestListener<Result<ComicContentEntity>> listener);
        /**
         * Answers with an untyped Result, while catComicContent and catAd carry an entity.
         */
        void catComment(int comicId, int chapterId, String content, CompositeDisposable disposable,
                        NetRequestListener<Result> listener);
        void catAd(CompositeDisposable disposable, NetRequestListener<Result<AdEntity>> listener);
    }

    interface ComicView extends XContract.View {
        void showContent(ComicContentEntity entity);
        void showAd(AdEntity adEntity);
        void showToast(String msg);

        void hideLoading();
    }
}

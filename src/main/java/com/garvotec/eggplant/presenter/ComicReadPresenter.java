/*
 * Drives comic reading: it loads an ad and a chapter's content, and sends a chapter comment, each
 * through the model with results forwarded to the view. All requests join the disposables
 * container created in start(), which getDisposables also hands out.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.ComicContract;
import com.garvotec.eggplant.model.ComicReadModel;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

public class ComicReadPresenter extends BasePresenter<ComicContract.ComicView, ComicReadModel>
        implements ComicContract.ComicPresenter {


    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    /**
     * Returns the same container the presenter's requests are added to, so disposing it or adding
     * to it affects those requests too.
     */
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void loadData() {
        model.catAd(disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void success(Result<AdEntity> data) {
                view.showAd(data.getData());
            }
        });
    }

    @Override
    public void sendComment(int comicId, int chapterId, String content) {
        model.catComment(comicId, chapterId, content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                // Success only hides the loading indicator; the response body is not used.
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadChapter(int comicId, int chapterId) {
        model.catComicContent(comicId, chapterId, disposables, new NetRequestListener<Result<ComicContentEntity>>() {
            @Override
            public void success(Result<ComicContentEntity> data) {
                // The view may already be detached when this response arrives.
                if (view == null) return;
                view.showContent(data.getData());
            }

            @Override
            public void error(String msg) {
                // Same detach check as on success, so a late failure shows no toast.
                if (view == null) return;
                view.showToast(msg);
            }
        });
    }
}

/*
 * Loads the data for a comic's detail screen: ad, chapter list, purchase record and theme. Each is
 * a separate model request whose result goes to a matching view method and whose failure goes to
 * showMessage. start() sends the ad request right after the parent's start, while the other three
 * wait for a caller to pass the comic id. This class never assigns disposables itself; it uses the
 * field as inherited.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.ComicDetailContract;
import com.garvotec.eggplant.model.ComicThemeModel;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class ComicThemePresenter extends FollowExtractPresenter<ComicDetailContract.ComicDetailView, ComicThemeModel>
        implements ComicDetailContract.ComicDetailPresenter {
    @Override
    public void start() {
        super.start();
        // Called after super.start(), so the parent's setup has run before the ad request is sent.
        loadAd();
    }

    @Override
    public void loadAd() {
        model.catAd(9, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void success(Result<AdEntity> data) {
                view.showAd(data.getData());
            }

            // Both success and failure are overridden, so a failed ad load always reaches
            // showMessage.
            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void loadChapterList(int id) {
        // Chapters, purchase record and theme are independent requests, so the view may receive
        // them in any order.
        model.catComicChapterList(id, disposables, new NetRequestListener<Result<List<ComicChapterEntity>>>() {
            @Override
            public void success(Result<List<ComicChapterEntity>> data) {
                view.showChapters(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void loadBought(int id) {
        model.catBoughtId(id, disposables, new NetRequestListenerImp<Result<BoughtEntity>>() {
            @Override
            public void success(Result<BoughtEntity> data) {
                view.showBought(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void loadTheme(int id) {
        model.catComicTheme(id, disposables, new NetRequestListener<Result<ComicThemeEntity>>() {
            @Override
            public void success(Result<ComicThemeEntity> data) {
                view.showTheme(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        });
    }
}

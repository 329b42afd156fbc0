/*
 * Runs the search screen. Hot search terms load on start, and search sends the key to catSearchAll
 * and shows the combined result. Article prices are delegated to an inner HomeCircleListPresenter
 * that shares this view. It is initialized and started at the end of start and ended in end, so
 * its lifecycle follows this presenter's.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.SearchContract;
import com.garvotec.eggplant.model.HomeCircleListModel;
import com.garvotec.eggplant.model.SearchModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SearchPresenter extends ArticleGoodExtractPresenter<SearchContract.SearchView, SearchModel> implements SearchContract.SearchPresenter {
    /**
     * Created with this presenter but not given a view or model until start calls init.
     */
    HomeCircleListPresenter homeCircleListPresenter = new HomeCircleListPresenter();

    @Override
    public void refreshData() {
    }

    @Override
    public void loadPage(int page) {
    }

    /**
     * Article prices are loaded by the inner circle-list presenter.
     */
    @Override
    public void loadArticlePrice(int articleId, int position) {
        homeCircleListPresenter.loadArticlePrice(articleId, position);
    }

    @Override
    public void search(String key) {
        // Only success is handled here; errors get NetRequestListenerImp's default handling.
        model.catSearchAll(key, disposables, new NetRequestListenerImp<Result<SearchAllEntity>>() {
            @Override
            public void success(Result<SearchAllEntity> data) {
                view.showResult(data.getData());
            }
        });
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void loadHotSearch() {
        model.catHotSearch(disposables, new NetRequestListenerImp<Result<ResultListBean<List<WorkEntity>>>>() {
            @Override
            public void success(Result<ResultListBean<List<WorkEntity>>> data) {
                // Only the list inside the paging wrapper is passed to the view.
                view.showHotSearch(data.getData().getList());
            }
        });
    }

    @Override
    public void deleteArticle(int articleId, int position) {
    }

    @Override
    public void buyArticle(int articleId, int position) {
    }

    @Override
    public void end() {
        super.end();
        // The inner presenter is ended together with this one.
        homeCircleListPresenter.end();
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Hot search loads first; the inner presenter is then set up with this same view and a new
        // HomeCircleListModel.
        loadHotSearch();

        homeCircleListPresenter.init(view, new HomeCircleListModel());
        homeCircleListPresenter.start();
    }
}

/*
 * Loads a work list in pages for a view that is either a search or one of the recommend lists,
 * chosen by view.getType(). Search mode calls catSearchComic with the view's keyword and ends when
 * the returned page reaches the page count. Other types call catRecommendList and end when isEnd
 * is 1. Recommend results get the follow state from FollowExtractPresenter applied before they are
 * shown.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.RecommendContract;
import com.garvotec.eggplant.model.RecommendModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RecommendPresenter extends FollowExtractPresenter<RecommendContract.RecommendView, RecommendModel> implements RecommendContract.RecommendPresenter {

    @Override
    public void refreshData() {
        // Compared with the SEARCH id; any other id passes straight to catRecommendList as the
        // list type.
        if (view.getType() == C.Recommend.SEARCH.id()) {
            model.catSearchComic(view.getKeyword(), 1, disposables, new NetRequestListener<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<WorkEntity>>> data) {
                    ResultListBean<List<WorkEntity>> resultListBean = data.getData();
                    // The last page is reached when page is at least pagecount: page 2 of 3 leaves
                    // more to load, page 3 of 3 ends.
                    view.showData(resultListBean.getList(), resultListBean.getPage() >= resultListBean.getPagecount());
                }

                @Override
                public void error(String msg) {
                    // Refresh errors go to showRefreshError, while page errors in loadPage go to
                    // showError.
                    view.showRefreshError(msg);
                }
            });
        } else {
            model.catRecommendList(view.getType(), 1, disposables, new NetRequestListener<Result<List<WorkEntity>>>() {
                @Override
                public void success(Result<List<WorkEntity>> data) {
                    // If the follow state can't be applied to the new list, it is loaded.
                    if (!applyFollowState(data.getData())) {
                        loadFollowState();
                    }
                    view.showData(data.getData(), data.getIsEnd() == 1);
                }

                @Override
                public void error(String msg) {
                    view.showRefreshError(msg);
                }
            });
        }
    }

    @Override
    public void loadPage(final int page) {
        if (view.getType() == C.Recommend.SEARCH.id()) {
            model.catSearchComic(view.getKeyword(), page, disposables, new NetRequestListener<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<WorkEntity>>> data) {
                    ResultListBean<List<WorkEntity>> resultListBean = data.getData();
                    // The page number passed to the view is read from the response wrapper, not
                    // from the page argument.
                    view.showPageData(resultListBean.getList(), data.getPage(), resultListBean.getPage() >= resultListBean.getPagecount());
                }

                @Override
                public void error(String msg) {
                    view.showError(msg);
                }
            });

        } else {
            model.catRecommendList(view.getType(), page, disposables, new NetRequestListener<Result<List<WorkEntity>>>() {
                @Override
                public void success(Result<List<WorkEntity>> data) {
                    // The boolean result is not checked here, so loadFollowState is triggered only
                    // from refreshData.
                    applyFollowState(data.getData());
                    view.showPageData(data.getData(), page, data.getIsEnd() == 1);
                }

                @Override
                public void error(String msg) {
                    view.showError(msg);
                }
            });
        }
    }

    @Override
    public void start() {
        super.start();
        // Creates the disposables every model request in this class is given.
        disposables = new CompositeDisposable();
    }
}

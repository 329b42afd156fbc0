/*
 * Fetches works in one category one page at a time, filtered by the view's category id, buy type,
 * over type and sort mode, and also loads the category list. Work lists pass through the
 * follow-state helpers inherited from FollowExtractPresenter before they reach the view. A refresh
 * requests page 1 and calls loadFollowState when applyFollowState returns false. Paging applies
 * the follow state without that fallback.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.CategoryContract;
import com.garvotec.eggplant.model.CategoryModel;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CategoryPresenter extends FollowExtractPresenter<CategoryContract.CategoryView, CategoryModel>
        implements CategoryContract.CategoryPresenter {

    @Override
    public void start() {
        super.start();
        // Assigned after super.start(), so requests below go into this new container regardless of
        // the parent's setup.
        disposables = new CompositeDisposable();
    }

    @Override
    public void refreshData() {
        // Returns without a request when the view is gone or no model is set.
        if (!viewIsExist() || model == null) return;
        model.catThisCategoryWork(view.getCategoryId(), view.getBuyType(), view.getOverType(), view.getSortMode(), 1, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
            @Override
            public void success(Result<List<WorkEntity>> data) {
                // Runs before showData so that, when it succeeds, items reach the view with their
                // follow flags already applied.
                if (!applyFollowState(data.getData())) {
                    loadFollowState();
                }
                // An isEnd of 1 marks the last page; any other value leaves more pages to load.
                view.showData(data.getData(), data.getIsEnd() == 1);
            }

            @Override
            public void error(String msg) {
                view.showRefreshError(msg);
            }
        });
    }

    @Override
    public void loadPage(final int page) {
        // Only the view is checked here, not the model.
        if (!viewIsExist()) return;
        // The page argument is sent alongside the view's filters and reported back to the view.
        model.catThisCategoryWork(view.getCategoryId(), view.getBuyType(), view.getOverType(), view.getSortMode(), page, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
            @Override
            public void success(Result<List<WorkEntity>> data) {
                applyFollowState(data.getData());
                view.showPageData(data.getData(), page, data.getIsEnd() == 1);
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void loadCategories() {
        model.catCategories(disposables, new NetRequestListenerImp<Result<List<CategoryEntity>>>() {
            @Override
            public void success(Result<List<CategoryEntity>> data) {
                view.showCategories(data.getData());
            }
        });
    }

}

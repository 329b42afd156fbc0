package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Contract for a category browser: the category list plus a filtered, paged list of works.
 */
public interface CategoryContract {
    interface CategoryPresenter extends BaseRefreshContract.RefreshPresenter {
        void loadCategories();
    }

    interface CategoryModel extends XContract.Model {
        void catCategories(CompositeDisposable disposable, NetRequestListener<Result<List<CategoryEntity>>> listener);
        /**
         * Every filter comes from the view getters: page, page size, category, sort type and a
         * finished flag.
         */
        void catThisCategoryWork(int page, int pageSize, int categoryId, int sortType, int isFinish, CompositeDisposable disposable, NetRequestListener<Result<List<WorkEntity>>> listener);
    }

    /**
     * Implements the category follow view so follow state can be shown on the listed works.
     */
    interface CategoryView extends BaseRefreshContract.RefreshView<WorkEntity>,
            com.garvotec.eggplant.contract.category.FollowContract.FollowView {
        void showCategories(List<CategoryEntity> entities);
        int getPage();
        int getSortType();

        int getCategoryId();

        int getPageSize();
    }
}

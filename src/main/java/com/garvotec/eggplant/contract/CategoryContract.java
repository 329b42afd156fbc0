/*
 * Declares the contract for browsing works by category. The presenter pages results through the
 * refresh presenter and loads the category list. The model fetches the categories and one
 * category's works, and the view renders both. The view also takes on the follow view from the
 * category package.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CategoryContract {
    interface CategoryPresenter extends BaseRefreshContract.RefreshPresenter {
        void loadCategories();
    }

    interface CategoryModel extends XContract.Model {
        /**
         * Returns the whole category list in one Result, with no page argument, unlike
         * catThisCategoryWork.
         */
        void catCategories(CompositeDisposable disposable, NetRequestListener<Result<List<CategoryEntity>>> listener);
        /**
         * Every filter but the page comes from the view getters: category, buy type, finished flag
         * and sort mode.
         */
        void catThisCategoryWork(int categoryId, int buyType, int overType, int sortMode, int page, CompositeDisposable disposable, NetRequestListener<Result<List<WorkEntity>>> listener);
    }

    interface CategoryView extends BaseRefreshContract.RefreshView<WorkEntity>,
            com.garvotec.eggplant.contract.category.FollowContract.FollowView {
        void showCategories(List<CategoryEntity> entities);
        /**
         * getSortMode, getBuyType, getOverType and getCategoryId are all plain ints, matching the
         * filter parameters of catThisCategoryWork.
         */
        int getSortMode();
        int getBuyType();

        int getOverType();

        int getCategoryId();
    }
}

/*
 * Abstract base for category screens. It fixes CategoryPresenter as the presenter type and gives
 * every CategoryContract.CategoryView callback an empty or zero default, so a subclass overrides
 * only what it uses.
 */
package com.garvotec.eggplant.activity;

import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.CategoryContract;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.CategoryPresenter;

import java.util.List;

public abstract class CategoryCleanActivity extends BaseActivity<CategoryPresenter> implements CategoryContract.CategoryView {
    /**
     * All four getters return 0, which is what the presenter reads for buy type, finished flag,
     * sort mode and category unless a subclass overrides them.
     */
    @Override
    public int getBuyType() {
        return 0;
    }

    @Override
    public int getOverType() {
        return 0;
    }

    @Override
    public int getSortMode() {
        return 0;
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    /**
     * Empty view callbacks drop the presenter's events unless overridden; of these,
     * CategoryActivity replaces only showCategories.
     */
    @Override
    public void showCategories(List<CategoryEntity> list) {

    }

    @Override
    public void showPageData(List<WorkEntity> list, int nextPage, boolean isLastPage) {

    }

    @Override
    public void showData(List<WorkEntity> list, boolean isLastPage) {

    }

    @Override
    public void onFollowIdsLoaded(List<Integer> ids) {

    }

    @Override
    public void onFollowChanged(int id, int position, int isFollow) {

    }

    @Override
    public void showLoadEnd() {

    }

    /**
     * Errors reported through these two methods produce no message here.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showRefreshError(String msg) {

    }
}

package com.garvotec.eggplant.activity;

import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.CategoryContract;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.CategoryPresenter;

import java.util.List;

/**
 * No-op implementation of CategoryContract.CategoryView. Subclasses override only what they need;
 * CategoryActivity overrides only showCategories.
 */
public class CategoryCleanActivity extends BaseActivity<CategoryPresenter> implements CategoryContract.CategoryView {
    /**
     * All four getters return 0, which is what the presenter reads for sort, category, page and
     * page size unless a subclass overrides them.
     */
    @Override
    public int getSortType() {
        return 0;
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public void showCategories(List<CategoryEntity> list) {

    }

    @Override
    public void showWorksWithPages(List<WorkEntity> list, int allPages, boolean isLoadMore) {

    }

    @Override
    public void showWorks(List<WorkEntity> list, boolean isLoadMore) {

    }

    @Override
    public void showTagIds(List<Integer> tagIds) {

    }

    @Override
    public void setQueryParams(int pageIndex, int pageSize, int sortType) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTip(String msg) {

    }
}

/*
 * Shows a refreshable list of works for one category id and exposes its load parameters (buy type,
 * over type, sort mode) through the view getters. applyFilter only stores new values. onLazyLoad
 * then refreshes when the list is empty or any value differs from the last load, and records those
 * values. Follow buttons on rows are bound to the presenter, and the follow callbacks update the
 * matching rows.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.adapter.HomeAdapter;
import com.garvotec.eggplant.base.BaseRefreshFragment;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.CategoryContract;
import com.garvotec.eggplant.helper.UpdateFollowsHelper;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.CategoryPresenter;
import com.garvotec.eggplant.util.LayoutHelper;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

/**
 * Lists the works in one category, with sorting and filtering.
 */
public class CategoryFragment extends BaseRefreshFragment<WorkEntity, HomeAdapter, CategoryPresenter> implements CategoryContract.CategoryView {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @AutoRestore
    int categoryId;
    /**
     * Currently chosen filter values, set by applyFilter; a sortMode of 1 selects the NEW list
     * type and any other value selects HOT.
     */
    int overType;
    int sortMode;
    int buyType;
    //上次读取时的id，如果改变了，那么需要重新刷新数据
    int lastOverType;
    int lastSortMode;
    int lastBuyType;

    /**
     * The id goes into the arguments bundle under the key id and is read back in
     * onArgumentsHandle.
     */
    public static CategoryFragment newInstance(int id) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFollowChanged(int id, int position, int isFollow) {
        // The position may be out of date after a refresh, so the row is updated only if it is
        // still in the list and its id still matches.
        if (position >= adapter.getData().size()) return;
        WorkEntity item = adapter.getData().get(position);
        if (item.getId() == id) {
            item.setIsFollow(isFollow);
            adapter.refreshNotifyItemChanged(position);
        }
    }

    @Override
    public void onFollowIdsLoaded(List<Integer> ids) {
        // Hands the followed ids and the adapter to UpdateFollowsHelper to mark the matching rows.
        UpdateFollowsHelper.markFollowed(adapter, ids);
    }

    /**
     * Only stores the new values; the data reloads on the next onLazyLoad.
     */
    public void applyFilter(int buyType, int overType, int sortMode) {
        this.buyType = buyType;
        this.sortMode = sortMode;
        this.overType = overType;
        // The adapter may not exist yet if the filter is set before it is built; createAdapter
        // reads sortMode then.
        if (this.adapter != null) {
            this.adapter.setType(this.sortMode == 1 ? C.Recommend.NEW : C.Recommend.HOT);
        }
    }

    @Override
    public void showCategories(List<CategoryEntity> data) {

    }

    @Override
    public int getSortMode() {
        return sortMode;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int getBuyType() {
        return buyType;
    }

    @Override
    public int getOverType() {
        return overType;
    }

    @Override
    protected HomeAdapter createAdapter() {
        // Uses the same type rule as applyFilter: sortMode 1 gives NEW, otherwise HOT.
        return new HomeAdapter(this.sortMode == 1 ? C.Recommend.NEW : C.Recommend.HOT, categoryId);
    }

    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        // Takes the id stored by newInstance; because categoryId is @AutoRestore, it is also
        // restored from saved state.
        this.categoryId = arguments.getInt("id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Once the adapter exists, its rows' follow buttons are bound to the presenter.
        adapter.bindFollowClick(presenter);
        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
    }

    @Override
    public void onLazyLoad() {
        if (presenter != null && adapter != null) {
            // With rows already shown and all three values equal to the last load, nothing
            // reloads. For example, after a load with buyType 0, overType 0 and sortMode 1,
            // applyFilter(0, 1, 1) changes overType, so the list refreshes.
            if (adapter.getData().size() > 0) {
                if (lastOverType == overType && lastSortMode == sortMode && lastBuyType == buyType) {
                    return;
                }
            }
            onRefresh();
            // The values are recorded after onRefresh starts, so the next lazy load compares
            // against this request.
            lastBuyType = buyType;
            lastSortMode = sortMode;
            lastOverType = overType;
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.bindFollowClick(presenter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Opens the theme screen for the work id of the tapped row.
            ComicThemeActivity.start(CategoryFragment.this.getActivity(), this.adapter.getData().get(position).getId());
        });
    }
}

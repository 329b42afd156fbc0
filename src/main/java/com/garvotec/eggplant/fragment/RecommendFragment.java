/*
 * Shows a refreshable list of works for one recommendation category, numeric type or search
 * keyword, and keeps each row's follow flag in step with the presenter. One of three factory
 * methods fills the arguments bundle, and onArgumentsHandle copies it into restorable fields that
 * getType and getKeyword expose. createAdapter, getRecyclerView and getRefreshLayout supply the
 * adapter and views to the base class. onInitCircle sets the empty view and starts the first
 * refresh, and onListenerCircle wires follow clicks to the presenter and row clicks to the theme
 * screen. Follow results come back through onFollowChanged and onFollowIdsLoaded.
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
import com.garvotec.eggplant.contract.RecommendContract;
import com.garvotec.eggplant.helper.UpdateFollowsHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.RecommendPresenter;
import com.garvotec.eggplant.util.LayoutHelper;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class RecommendFragment extends BaseRefreshFragment<WorkEntity,
        HomeAdapter, RecommendPresenter> implements RecommendContract.RecommendView{

    /**
     * Null unless the fragment was built by newInstanceByRecommend or newSearchInstance; then
     * getType falls back to type and the adapter uses C.Recommend.MAIN.
     */
    @AutoRestore
    C.Recommend recommendType;
    @AutoRestore
    int type;
    /**
     * Set only by newSearchInstance; with the other factories getString finds no key and this
     * stays null.
     */
    @AutoRestore
    public String searchValue;

    public static RecommendFragment newInstanceByRecommend(C.Recommend recommend) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommend", recommend);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }
    public static RecommendFragment newInstanceByType(int type) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }
    public static RecommendFragment newSearchInstance(String searchValue) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommend", C.Recommend.SEARCH);
        bundle.putString("search_value", searchValue);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    public String getKeyword() {
        return searchValue;
    }

    @Override
    public int getType() {
        // Example: newInstanceByType(5) leaves recommendType null, so 5 is returned; a search
        // instance returns C.Recommend.SEARCH.id() while type stays 0.
        return recommendType != null ? recommendType.id() : type;
    }

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected HomeAdapter createAdapter() {
        return new HomeAdapter(recommendType == null ? C.Recommend.MAIN : recommendType);
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Runs on every call, so each call installs a fresh layout manager.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        mRefresh.setColorSchemeResources(new int[]{R.color.yellow});
        return mRefresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        recommendType = (C.Recommend) bundle.getSerializable("recommend");
        // All three keys are read whichever factory was used; absent ones yield null or 0.
        type = bundle.getInt("type");
        searchValue = bundle.getString("search_value");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
        // The first page is requested as soon as the adapter and empty view are in place.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.bindFollowClick(presenter);
        // The position indexes the adapter's current data, and the work's id is what the theme
        // screen receives.
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                ComicThemeActivity.start(getActivity(), adapter.getData().get(position).getId()));
    }

    /**
     * isFollow is stored on the row exactly as received, and only that row is redrawn.
     */
    @Override
    public void onFollowChanged(int id, int adapterPosition, int isFollow) {
        List<WorkEntity> workEntities = adapter.getData();
        // The position may be stale after a refresh, so the id is compared before updating; a
        // position past a shorter list is ignored.
        if (adapterPosition >= workEntities.size()) return;
        WorkEntity workEntity = workEntities.get(adapterPosition);
        if (workEntity.getId() == id) {
            workEntity.setIsFollow(isFollow);
            adapter.refreshNotifyItemChanged(adapterPosition);
        }
    }

    @Override
    public void onFollowIdsLoaded(List<Integer> followIds) {
        // Sets the follow state of rows whose ids appear in followIds.
        UpdateFollowsHelper.markFollowed(adapter, followIds);
    }
}

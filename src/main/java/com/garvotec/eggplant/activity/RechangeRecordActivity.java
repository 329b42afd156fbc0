/*
 * Lists the user's recharge records in a pull-to-refresh RecyclerView by giving the base refresh
 * class its refresh layout, recycler and adapter. onInitCircle starts the first load through
 * presenter.refreshData. finishLoad stops the spinner and sets the empty-state image once a load
 * ends.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.RechangeRecordListAdapter;
import com.garvotec.eggplant.base.BaseRefreshActivity;
import com.garvotec.eggplant.contract.RechargeRecordContract;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.garvotec.eggplant.presenter.RechangeRecordPresenter;
import com.garvotec.eggplant.util.LayoutHelper;

public class RechangeRecordActivity extends BaseRefreshActivity<RechangeRecordEntity, RechangeRecordListAdapter, RechangeRecordPresenter> implements RechargeRecordContract.RechargeRecordView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // The colour is reapplied on every call, before the layout is handed to the base class.
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        presenter.refreshData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RechangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_rechange_record;
    }

    @Override
    public void finishLoad() {
        // Stops the spinner only when a pull-to-refresh is running, so a first load without a pull
        // leaves it alone.
        if (mRefresh.isRefreshing()){
            mRefresh.setRefreshing(false);
        }
        // The empty-state image is set on the adapter after every load, not only when no records
        // arrived.
        LayoutHelper.showEmpty(adapter, R.mipmap.empty_history, 0);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // This tells the RecyclerView that item changes never alter its own size, so it can skip
        // re-measuring.
        mRecycler.setHasFixedSize(true);
        return mRecycler;
    }

    @Override
    protected RechangeRecordListAdapter createAdapter() {
        return new RechangeRecordListAdapter();
    }

    public void onClickRechangeBack(View view) {
        finish();
    }
}

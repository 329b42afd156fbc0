/*
 * Wires a load-more adapter and a SwipeRefreshLayout to a presenter that must implement
 * RefreshPresenter. onInitCircle takes the adapter and views from the subclass hooks. A pull goes
 * through onRefresh to refreshData and disables load-more until showData or showRefreshError turns
 * it back on. Reaching the bottom goes through onLoadMoreRequested to loadPage and disables
 * pulling until showPageData or showError re-enables it. currentPage and isLastPage, set by the
 * show methods, decide which page is asked for next and whether to ask at all.
 */
package com.garvotec.eggplant.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotec.eggplant.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.List;

/**
 * 加载更多的Fragment基类
 *
 */
public abstract class BaseRefreshFragment<E, X extends BaseQuickAdapter<E, BaseViewHolder>, T extends XBasePresenter> extends BaseFragment<T> implements BaseRefreshContract.RefreshView<E>,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page most recently delivered; onLoadMoreRequested asks for the one after it, so after
     * showData sets 1 the next request is page 2, and a failed page is asked for again.
     */
    protected int currentPage;
    /**
     * When true, onLoadMoreRequested only marks the end and makes no request.
     */
    protected boolean isLastPage;
    protected X adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;


    @Override
    public void showLoadEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(String message) {
        // Pulling was disabled when the page request started, so a failed page must turn it back
        // on.
        refreshLayout.setEnabled(true);
        adapter.loadMoreFail();
        ToastUtil.getInstance().showError(message);
    }

    @Override
    public void showPageData(List<E> data, int nextPage, boolean isLastPage) {
        // nextPage is kept as the page just delivered; for example, delivering page 2 makes the
        // next request page 3.
        this.currentPage = nextPage;
        this.isLastPage = isLastPage;
        adapter.addData(data);
        refreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }

    @Override
    public void showData(List<E> data, boolean isLastPage) {
        this.isLastPage = isLastPage;
        this.currentPage = 1;// 下次加载第二页
        adapter.setNewData(data);
        refreshLayout.setRefreshing(false);
        // 若没有更多数据，则显示加载结束
        if (isLastPage) {
            showLoadEnd();
        }else{
            // Load-more was turned off in onRefresh, so it has to be turned back on here.
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showRefreshError(String message) {
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        ToastUtil.getInstance().showError(message);
    }

    protected abstract X createAdapter();

    /**
     * 设置RecyclerView
     */
    protected abstract RecyclerView getRecyclerView();

    /**
     * 设置RefreshLayout
     */
    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected BaseRefreshContract.RefreshPresenter getPresenter() {
        // The cast is checked on every call, and a presenter without RefreshPresenter fails with a
        // RuntimeException the first time a refresh or a page is requested.
        if (presenter instanceof BaseRefreshContract.RefreshPresenter) return (BaseRefreshContract.RefreshPresenter) presenter;
        else throw new RuntimeException("presenter please extends BaseRefreshContract.Presenter");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        adapter = createAdapter();
        recyclerView = getRecyclerView();
        refreshLayout = getRefreshLayout();

        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // A swipe has already started the spinner; a direct call, such as a lazy load, starts it
        // here.
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        getPresenter().refreshData();
        // Load-more stays off so that no page request overlaps the refresh.
        adapter.setEnableLoadMore(false);
    }

    /**
     * 滑动底部自动加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLastPage) {
            showLoadEnd();
        } else {
            refreshLayout.setEnabled(false);
            getPresenter().loadPage(currentPage + 1);
        }
    }
}

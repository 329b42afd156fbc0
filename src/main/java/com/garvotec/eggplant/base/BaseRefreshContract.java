/*
 * Pairs a paged list view, which shows a first page, later pages, the end of the list and errors,
 * with a presenter that it asks to refresh or to load a page.
 */
package com.garvotec.eggplant.base;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 刷新契约类，基本含固定下拉刷新的方法接口
 *
 */
public interface BaseRefreshContract {

    interface RefreshView<X> extends XContract.View {
        /**
         * 加载结束
         */
        void showLoadEnd();

        /**
         * 加载错误
         */
        void showError(String message);

        /**
         * 初始化显示数据
         */
        void showData(List<X> data, boolean isLastPage);

        /**
         * 显示下一页的数据
         */
        void showPageData(List<X> data, int nextPage, boolean isLastPage);

        /**
         * 向用户显示刷新出错
         */
        void showRefreshError(String message);
    }

    /**
     * BaseRefreshFragment calls loadPage with one more than its last delivered page.
     */
    interface RefreshPresenter extends XContract.Presenter {

        /**
         * 刷新数据
         */
        void refreshData();

        /**
         * 加载下一页
         */
        void loadPage(int page);
    }

}

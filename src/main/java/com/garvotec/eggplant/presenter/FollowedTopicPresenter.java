/*
 * Drives the followed-topics screen: refreshData loads page 1 of the user's followed topics and
 * passes it to showData, and loadPage fetches a later page for showPageData. followTopic and
 * unfollowTopic report a successful change through onFollowChanged. Every request goes through the
 * model with the disposables field, which start replaces with a new CompositeDisposable after
 * super.start(). Refresh and paging failures reach different view callbacks, while follow and
 * unfollow failures are left to NetRequestListenerImp's default handling.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.MyTopicContract;
import com.garvotec.eggplant.model.FollowedTopicModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * <p>
 * 主题的Presenter类
 */

public class FollowedTopicPresenter extends BasePresenter<MyTopicContract.MyTopicView, FollowedTopicModel> implements MyTopicContract.MyTopicPresenter {

    @Override
    public void refreshData() {
        // Always requests page 1; the last-page flag below is true when the returned page reaches
        // the page count. For example, page 1 with pagecount 1, or with pagecount 0 for an empty
        // result, both mean no further page follows.
        model.catMyFollowedTopics(1, disposables, new NetRequestListener<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void success(Result<ResultListBean<List<TopicDetailEntity>>> result) {
                ResultListBean<List<TopicDetailEntity>> data = result.getData();
                view.showData(
                        data.getList(),
                        data.getPage() >= data.getPagecount()
                );
            }

            @Override
            public void error(String message) {
                view.showRefreshError(message);
            }
        });
    }

    @Override
    public void loadRoofPlacement(int page) {

    }

    @Override
    public void loadPage(int page) {
        // The response's own page number, not the requested one, is passed to showPageData,
        // together with the same last-page test used on refresh.
        model.catMyFollowedTopics(page, disposables, new NetRequestListener<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void success(Result<ResultListBean<List<TopicDetailEntity>>> result) {
                ResultListBean<List<TopicDetailEntity>> data = result.getData();
                view.showPageData(
                        data.getList(),
                        data.getPage(),
                        data.getPage() >= data.getPagecount()
                );
            }

            @Override
            public void error(String message) {
                // Paging failures use showError rather than showRefreshError, which keeps refresh
                // and paging errors apart for the view.
                view.showError(message);
            }
        });
    }

    @Override
    public void followTopic(int topicId) {
        // Only success is overridden, so the view's follow state changes only after the server
        // accepts the request.
        model.catFollowTopic(topicId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                view.onFollowChanged(true);
            }
        });
    }

    @Override
    public void unfollowTopic(int topicId) {
        model.catUnFollowTopic(topicId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                view.onFollowChanged(false);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Every model call in this class receives this field, so requests made after start are
        // added to the set created here.
        disposables = new CompositeDisposable();
    }
}

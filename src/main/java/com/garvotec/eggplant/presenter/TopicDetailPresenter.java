/*
 * Topic detail presenter: it sends follow and unfollow requests for one topic and loads that
 * topic's roof placements, then passes each successful response to the view. Each request goes to
 * the model with the disposables container, which start() replaces, so start() must run before any
 * of these calls.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.TopicFollowContract;
import com.garvotec.eggplant.model.TopicDetailModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TopicDetailPresenter extends BasePresenter<TopicFollowContract.TopicFollowView, TopicDetailModel> implements TopicFollowContract.TopicFollowPresenter {

    @Override
    public void followTopic(int topicId) {
        // The view is called only on success, with true here and false from unfollowTopic, so its
        // follow state changes only after the server accepts the request.
        model.catFollowTopic(topicId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onFollowChanged(true);
            }
        });
    }

    @Override
    public void unfollowTopic(int topicId) {
        model.catUnFollowTopic(topicId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onFollowChanged(false);
            }
        });
    }

    @Override
    public void loadRoofPlacement(int topicId) {
        // This uses the two-method listener, and its error body is empty, so a failed placement
        // load leaves the view as it was.
        model.catRoofPlacement(topicId, disposables, new NetRequestListener<Result<List<RoofPlacementEntity>>>() {
            @Override
            public void success(Result<List<RoofPlacementEntity>> result) {
                view.showRoofPlacement(result.getData());
            }

            @Override
            public void error(String message) {
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Assigned after super.start(), so requests made from here on are registered in this new
        // container.
        disposables = new CompositeDisposable();
    }
}

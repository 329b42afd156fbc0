/*
 * Declares the contract for following a topic and loading its roof placements. The presenter
 * methods take an int id, and each matching model call takes an int topicId. The view is told of
 * follow changes and shown the placement list.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface TopicFollowContract {
    interface TopicFollowPresenter extends XContract.Presenter {
        void followTopic(int id);
        void unfollowTopic(int id);
        void loadRoofPlacement(int id);
    }

    interface TopicFollowModel extends XContract.Model {
        void catRoofPlacement(int topicId, CompositeDisposable disposable, NetRequestListener<Result<List<RoofPlacementEntity>>> listener);
        void catFollowTopic(int topicId, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catUnFollowTopic(int topicId, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface TopicFollowView extends XContract.View {
        /**
         * Takes the new follow state as a boolean, so the outcomes of both followTopic and
         * unfollowTopic can arrive through this one method.
         */
        void onFollowChanged(boolean follow);
        void showRoofPlacement(List<RoofPlacementEntity> entities);
    }
}

/*
 * Follows or unfollows a topic and loads its pinned posts, all keyed by the same int topic id.
 * Follow and unfollow, whose reply is an untyped Result, use the default result observer. The
 * pinned list uses createResultObserver with the flag true.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.TopicFollowContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TopicDetailModel implements TopicFollowContract.TopicFollowModel {
    @Override
    public void catFollowTopic(int id, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().postFollowTopic(id, observer);
    }

    @Override
    public void catUnFollowTopic(int id, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // Unfollowing goes through postCancelTopic with the same id form that postFollowTopic
        // takes.
        Http.getInstance().postCancelTopic(id, observer);
    }

    @Override
    public void catRoofPlacement(int id, CompositeDisposable disposable, final NetRequestListener<Result<List<RoofPlacementEntity>>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().postRoofPlacement(id, observer);
    }
}

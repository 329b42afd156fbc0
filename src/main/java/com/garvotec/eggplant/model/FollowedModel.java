/*
 * Model that loads the user's followed works through a ModelHelper observer with flag true sent on
 * the Http singleton. Other behaviour is inherited from FollowExtractModel.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.FollowContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.extract.FollowExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FollowedModel extends FollowExtractModel implements FollowContract.FollowModel {
    /**
     * In this signature the CompositeDisposable comes first, before page and pageSize.
     */
    @Override
    public void catFollows(CompositeDisposable compositeDisposable, int page, int pageSize, NetRequestListener<Result<List<WorkEntity>>> listener) {
        Observer<Result<List<WorkEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // The page and pageSize arguments are not sent; the request takes only the observer.
        Http.getInstance().getMyFollows(observer);
    }
}

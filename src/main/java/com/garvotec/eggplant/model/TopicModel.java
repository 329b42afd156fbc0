/*
 * Loads the full topic list in one parameterless request with no paging. The list of TopicEntity
 * results goes to the listener through an observer that ModelHelper builds from the caller's
 * disposable.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.TopicListContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TopicModel implements TopicListContract.TopicListModel {
    @Override
    public void catTopicList(CompositeDisposable disposable, final NetRequestListener<Result<List<TopicEntity>>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getTopicList(observer);
    }
}

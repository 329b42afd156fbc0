/*
 * Topic list presenter: once started, it fetches the topic list from the model and passes the
 * returned data to the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.TopicListContract;
import com.garvotec.eggplant.model.TopicModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TopicPresenter extends BasePresenter<TopicListContract.TopicListView, TopicModel> implements TopicListContract.TopicListPresenter {

    @Override
    public void loadTopics() {
        model.catTopicList(disposables, new NetRequestListenerImp<Result<List<TopicEntity>>>() {
            @Override
            public void success(Result<List<TopicEntity>> result) {
                // The list goes to the view exactly as the server returned it, with no filtering
                // or paging here.
                view.showTopics(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Runs only after the container is assigned, so the first list request is registered in
        // the new container.
        loadTopics();
    }
}

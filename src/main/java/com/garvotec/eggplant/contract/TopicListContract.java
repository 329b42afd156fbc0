/*
 * Declares the contract for the topic list. loadTopics takes no arguments, the model fetches a
 * Result<List<TopicEntity>>, and the view shows the list through showTopics.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface TopicListContract {
    interface TopicListPresenter extends XContract.Presenter {
        void loadTopics();
    }

    interface TopicListModel extends XContract.Model {
        void catTopicList(CompositeDisposable d, NetRequestListener<Result<List<TopicEntity>>> listener);
    }

    interface TopicListView extends XContract.View {
        void showTopics(List<TopicEntity> t);
    }
}

/*
 * Model that loads the topics the user follows, one page per call, and inherits everything else
 * from TopicDetailModel. The request goes through a ModelHelper observer with flag true on the
 * Http singleton.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.MyTopicContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FollowedTopicModel extends TopicDetailModel implements MyTopicContract.MyTopicModel {
    @Override
    public void catMyFollowedTopics(int page, CompositeDisposable compositeDisposable, NetRequestListener<Result<ResultListBean<List<TopicDetailEntity>>>> listener) {
        Observer<Result<ResultListBean<List<TopicDetailEntity>>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // page is passed through to the request for followed topics.
        Http.getInstance().getMyFollowedTopic(page, observer);
    }
}

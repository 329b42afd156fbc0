/*
 * Declares the contract for the user's followed topics. It combines paging from the refresh
 * contract with follow, unfollow and roof placement from TopicFollowContract. The model fetches
 * one page as a ResultListBean of TopicDetailEntity. The presenter and view add no methods of
 * their own.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface MyTopicContract {
    interface MyTopicPresenter extends BaseRefreshContract.RefreshPresenter,
            TopicFollowContract.TopicFollowPresenter {
    }

    interface MyTopicModel extends XContract.Model {
        void catMyFollowedTopics(int page,
                                 CompositeDisposable d,
                                 NetRequestListener<Result<ResultListBean<List<TopicDetailEntity>>>> listener);
    }

    interface MyTopicView extends BaseRefreshContract.RefreshView<TopicDetailEntity>, TopicFollowContract.TopicFollowView {
    }
}

/*
 * Declares the contract for a user's paged follow and fan lists. The model has one fetch per list,
 * and both return FansEntity rows in a ResultListBean. The view's getUid gives the user, and
 * getType gives which list, FOLLOW or FANS. The presenter adds follow and unfollow for a row, and
 * the position and uid come back through onFollowed or onUnfollowed.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface UserListContract {
    interface UserListModel extends XContract.Model {
        void catFollowList(long userId, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<FansEntity>>>> listener);

        void catFansList(long userId, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<FansEntity>>>> listener);
    }

    interface UserListPresenter extends BaseRefreshContract.RefreshPresenter {
        void follow(int position, long uid);
        void unfollow(int position, long uid);
    }

    interface UserListView extends BaseRefreshContract.RefreshView<FansEntity>, XContract.View {
        long getUid();
        Type getType();

        void onFollowed(int position, long uid);
        void onUnfollowed(int position, long uid);
    }

    /**
     * Two values, naming the two lists the model can fetch.
     */
    enum Type {
        FOLLOW,
        FANS
    }
}

/*
 * Declares the view, presenter and model roles for following and unfollowing by id and for loading
 * the ids already followed. The presenter's At variants also carry a list position, matching the
 * position argument of the view's onFollowChanged. Each model call takes a CompositeDisposable and
 * a listener for a typed Result.
 */
package com.garvotec.eggplant.contract.category;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface FollowContract {

    interface FollowView extends XContract.View {
        void onFollowChanged(int id, int position, int isFollow);

        void onFollowIdsLoaded(List<Integer> ids);
    }

    interface FollowPresenter extends XContract.Presenter {
        void follow(int id);
        void followAt(int id, int pos);

        void unfollow(int id);
        void unfollowAt(int id, int pos);

        void loadFollowIds();
    }

    interface FollowModel extends XContract.Model {
        void catFollow(int id, CompositeDisposable cd, NetRequestListener<Result<String>> l);
        void catUnFollow(int id, CompositeDisposable cd, NetRequestListener<Result<String>> l);

        void catFollowIds(CompositeDisposable cd, NetRequestListener<Result<List<Integer>>> l);
    }
}

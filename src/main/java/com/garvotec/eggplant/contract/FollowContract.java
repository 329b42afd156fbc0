/*
 * Declares the contract for listing followed works. Each interface extends its follow counterpart
 * from the category package. The presenter adds loadFollows, the model fetches a page of
 * WorkEntity by page and pageSize, and the view shows them.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface FollowContract {
    /**
     * This interface shares the simple name FollowContract with the category package interface it
     * extends, so the parent is named by its full path.
     */
    interface FollowPresenter extends com.garvotec.eggplant.contract.category.FollowContract.FollowPresenter {
        void loadFollows();
    }

    interface FollowModel extends com.garvotec.eggplant.contract.category.FollowContract.FollowModel {
        /**
         * Here the disposable comes first, ahead of page and pageSize, unlike the other models.
         */
        void catFollows(CompositeDisposable disposable, int page, int pageSize, NetRequestListener<Result<List<WorkEntity>>> listener);
    }

    interface FollowView extends com.garvotec.eggplant.contract.category.FollowContract.FollowView {
        void showFollows(List<WorkEntity> works);
    }
}

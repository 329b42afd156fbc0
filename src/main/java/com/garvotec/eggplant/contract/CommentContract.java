/*
 * Declares the MVP layers for a paged list of comments. The Model fetches and deletes comments by
 * type, the Presenter extends the shared refresh presenter, and the View is a refresh list of
 * CommentBean items.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CommentContract {

    interface Model extends XContract.Model {
        void catDeleteComment(int type, int commentId, CompositeDisposable subscription, NetRequestListener<Result> listener);
        void catMyComments(int type, int page, CompositeDisposable subscription, NetRequestListener<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> listener);
    }
    interface Presenter extends BaseRefreshContract.RefreshPresenter {
        /**
         * catDeleteComment takes no position, so position comes back through showDeleteResult so
         * the View can remove that row.
         */
        void deleteComment(int type, int commentId, int position);
    }
    interface View extends BaseRefreshContract.RefreshView<CircleMsgEntity.CommentBean> {
        void showDeleteResult(int commentId, int position);
        int getType();
    }
}

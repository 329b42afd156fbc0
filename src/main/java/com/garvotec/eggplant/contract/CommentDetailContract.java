package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Contract for a paged thread of replies under one comment.
 */
public interface CommentDetailContract {
    interface CommentDetailPresenter extends BaseRefreshContract.RefreshPresenter {
        /**
         * The comment id here is a String, while the parent comment id and object id are ints.
         */
        void replyComment(int parentCommentId, int objectId, String commentId, String content);
        /**
         * type is passed unchanged to catFabulous and back out through onPraised.
         */
        void praiseComment(String id, int position, int type);
    }

    interface CommentDetailModel extends XContract.Model {
        /**
         * Pages the replies of the comment whose id comes from getCommentId.
         */
        void catDetailList(String commentId, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<CommentDetailEntity>>>> listener);
        void catCommentsDetailReply(int parentCommentId, int objectId, String commentId, String content, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catFabulous(String id, int type, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface CommentDetailView extends BaseRefreshContract.RefreshView<CommentDetailEntity> {
        String getCommentId();
        void finishRefresh();
        /**
         * Repeats the id, position and type so that only the one row needs updating.
         */
        void onPraised(String id, int position, int type);
    }
}

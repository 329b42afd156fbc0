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
         * The reply id here is a String, while the user and comment ids are ints.
         */
        void replyComment(int toUserId, int commentId, String content, String replyId);
        /**
         * likeStatus is passed unchanged to catFabulous and back out through onPraised.
         */
        void praiseComment(String id, int likeStatus, int position);
    }

    interface CommentDetailModel extends XContract.Model {
        /**
         * Pages the replies of the comment whose id comes from getCommentId.
         */
        void catDetailList(String commentId, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<CommentDetailEntity>>>> listener);
        void catCommentsDetailReply(int toUserId, int commentId, String content, String replyId, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catFabulous(String id, int likeStatus, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface CommentDetailView extends BaseRefreshContract.RefreshView<CommentDetailEntity> {
        String getCommentId();
        void finishRefresh();
        /**
         * Repeats the id, like status and position so that only the one row needs updating.
         */
        void onPraised(String id, int likeStatus, int position);
    }
}

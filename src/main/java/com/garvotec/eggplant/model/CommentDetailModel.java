/*
 * Model for the comment detail screen. It loads a paged list of replies under one comment, likes a
 * reply, and posts a reply in the thread. Each call builds an observer through ModelHelper and
 * hands it to the Http singleton. Comment and reply ids are strings here for the list and like
 * calls but an int for the reply's commentId.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.CommentDetailContract;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 评论详情的 model
 */
public class CommentDetailModel implements CommentDetailContract.CommentDetailModel {
    @Override
    public void catDetailList(String commentId, int page, CompositeDisposable compositeDisposable,
                              NetRequestListener<Result<ResultListBean<List<CommentDetailEntity>>>> listener) {
        // commentId and page are passed straight through to select the detail list.
        Observer<Result<ResultListBean<List<CommentDetailEntity>>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getCommentDetailList(commentId, page, observer);
    }

    /**
     * Sends a like for a reply id with a type value forwarded unchanged. It is built with flag
     * false, as is the reply below, while the list fetch uses true.
     */
    @Override
    public void catFabulous(String replyId, int type, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createResultObserver(compositeDisposable, listener, false);
        Http.getInstance().getFabulous(replyId, type, observer);
    }

    /**
     * toUserId, commentId, content and replyId reach the request in the same order as the
     * parameters.
     */
    @Override
    public void catCommentsDetailReply(int toUserId, int commentId, String content, String replyId, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createResultObserver(compositeDisposable, listener, false);
        // The same argument order as the article reply in ArticleDetailModel, which sends a fixed
        // replyId of "0".
        Http.getInstance().getCommentsReply(toUserId, commentId, content, replyId, observer);
    }
}

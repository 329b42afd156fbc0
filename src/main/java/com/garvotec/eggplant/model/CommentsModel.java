/*
 * Model for a comment list. It fetches comments for a comic chapter and likes a single comment,
 * each through a ModelHelper observer sent on the Http singleton.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.CommentListContract;
import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentsModel implements CommentListContract.CommentListModel {
    /**
     * comicId, chapterId and type are sent in parameter order to choose which comments come back.
     */
    @Override
    public void catComments(int comicId, int chapterId, int type, CompositeDisposable compositeDisposable, NetRequestListener<Result<List<CommentEntity>>> listener) {
        Observer<Result<List<CommentEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getComments(comicId, chapterId, type, observer);
    }

    /**
     * Uses the default observer variant, whereas the list fetch passes flag true.
     */
    @Override
    public void catCommentGood(int commentId, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // The like request is keyed only by commentId.
        Http.getInstance().postCommentGood(commentId, observer);
    }
}

package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.CommentListContract;
import com.garvotec.eggplant.model.CommentsModel;
import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Presenter for a comment list; requests share the disposables created in start.
 */
public class CommentsPresenter extends BasePresenter<CommentListContract.CommentListView, CommentsModel>
        implements CommentListContract.CommentListPresenter {

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadComments(int comicId, int chapterId, int type) {
        // The ids and type go straight to the model; the view gets the raw list.
        model.catComments(comicId, chapterId, type, disposables, new NetRequestListenerImp<Result<List<CommentEntity>>>() {
            @Override
            public void success(Result<List<CommentEntity>> data) {
                view.showComments(data.getData());
            }
        });
    }

    @Override
    public void likeComment(final int commentId, final int position) {
        // On success the view is told the comment and its position so it can update that row.
        model.catCommentGood(commentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                view.onLikeCommentSuccess(commentId, position);
            }
        });
    }

}

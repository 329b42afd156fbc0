/*
 * Declares the contract for a chapter's comment list. The presenter loads comments for a comic and
 * chapter with a type. The model fetches them as Result<List<CommentEntity>> and posts a like. The
 * view shows the list and the liked row.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CommentListContract {
    interface CommentListView extends XContract.View {
        /**
         * The tab constants are ints, the same type as the type parameter of loadComments.
         */
        int TAB_HOT = 1;
        int TAB_LATEST = 2;

        void showComments(List<CommentEntity> comments);
        /**
         * Receives the position that was given to likeComment, so the view can update that one
         * row.
         */
        void onLikeCommentSuccess(int commentId, int position);
    }

    interface CommentListPresenter extends XContract.Presenter {
        /**
         * type is passed on unchanged to catComments.
         */
        void loadComments(int comicId, int chapterId, int type);
        void likeComment(int commentId, int position);
    }

    interface CommentListModel extends XContract.Model {
        void catComments(int comicId, int chapterId, int type, CompositeDisposable disposable,
                         NetRequestListener<Result<List<CommentEntity>>> listener);
        void catCommentGood(int commentId, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }
}

package com.garvotec.eggplant.presenter.extract;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.category.ArticleContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.extract.ArticleGoodExtractModel;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

/**
 * Post likes and play counts, shared by the presenters of the screens that list posts.
 */
public abstract class ArticleGoodExtractPresenter<V extends ArticleContract.ArticleView, M extends ArticleGoodExtractModel>
        extends BasePresenter<V, M> {

    /**
     * Likes the post, or unlikes it when likeStatus (its status before the tap) is 1; the view
     * gets the old status back to flip its row.
     */
    public void toggleLike(final int likeStatus, final int articleId, final int position) {
        // The status before the tap goes as type, and the server reads 1 as unlike.
        model.catArticleGood(articleId, likeStatus, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                // This runs only on success, with the old status, so the view flips from it. On
                // failure only a log line is written and the row stays as it was.
                view.onArticleLiked(likeStatus, articleId, position);
            }
        });
    }

    /**
     * Counts one view of the post.
     */
    public void markArticleRead(int articleId) {
        // The request is fire and forget: success is ignored and errors are only logged.
        model.catAddPlayNum(articleId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
            }
        });
    }
}

package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.ReportContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Contract for an article detail screen, which pages its comments through the refresh presenter
 * and view.
 */
public interface ArticleDetailContract {
    interface ArticleModel extends XContract.Model {
        /**
         * page selects the comment page that arrives inside the returned entity's commentList.
         */
        void catArticleDetails(int articleId, int page, CompositeDisposable disposable, NetRequestListener<Result<CircleMsgEntity>> listener);
        /**
         * This takes no article id, so the request itself does not tie the returned price to an
         * article.
         */
        void catArticlePrice(CompositeDisposable disposable, NetRequestListener<Result<ComicContentEntity.PriceBean>> listener);
        void catReport(int reasonId, int articleId, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catReportList(CompositeDisposable disposable, NetRequestListener<Result<List<ReportContentEntity>>> listener);
        /**
         * The model gets no position; the presenter has to keep the one given to likeComment to
         * pass on to onLikeUpdated.
         */
        void catCommentGood(int commentId, int likeStatus, CompositeDisposable disposable, NetRequestListener<Result> listener);
        /**
         * toUserId names the author of the comment being replied to, and the second id names that
         * comment.
         */
        void catCommentsReply(int toUserId, int paranetCommentId, String content, CompositeDisposable disposable, NetRequestListener<Result> listener);
        /**
         * addComment takes only the text, so the presenter has to find objectId elsewhere, such as
         * getArticleId.
         */
        void catCommentAdd(int objectId, String content, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    /**
     * Extends the refresh presenter, which pages the comments.
     */
    interface ArticlePresenter extends com.garvotec.eggplant.base.BaseRefreshContract.RefreshPresenter {
        void loadReports();
        void reportArticle(int reasonId, int articleId);
        void likeComment(int commentId, int position, int likeStatus);
        void replyComment(int toUserId, int commentId, String reply);
        void addComment(String content);
        void loadArticlePrice(int articleId, int position);
    }

    /**
     * The view lists comments and also takes on the article view contract from the category
     * package.
     */
    interface ArticleView extends com.garvotec.eggplant.base.BaseRefreshContract.RefreshView<CircleMsgEntity.CommentBean>,
            com.garvotec.eggplant.contract.category.ArticleContract.ArticleView {
        void showDetail(CircleMsgEntity entity);
        /**
         * The article id and position are passed together with the price so the view can act on
         * this particular article.
         */
        void showPrice(ComicContentEntity.PriceBean entity, int articleId, int position);
        void showReports(List<ReportContentEntity> entities);

        /**
         * Gives the presenter the article for calls that carry no id of their own.
         */
        int getArticleId();
        /**
         * isLike is an int flag rather than a boolean, passed on as it came.
         */
        void onLikeUpdated(int commentId, int position, int isLike);
    }
}

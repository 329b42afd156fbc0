/*
 * Loads an article's detail with its paged comments, and sends comment, like, reply and report
 * requests for it, passing each response to the view. Every request goes through the model with
 * the shared disposables container. refreshData and loadPage both call catArticleDetails with the
 * view's article id; they differ in page number and in which view methods receive the result.
 * Posting a comment triggers a full refresh, while a like only reports its id, position and status
 * back to the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.ArticleDetailContract;
import com.garvotec.eggplant.model.ArticleDetailModel;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.ReportContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.extract.ArticleGoodExtractPresenter;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ArticleDetailPresenter extends ArticleGoodExtractPresenter<ArticleDetailContract.ArticleView, ArticleDetailModel>
        implements ArticleDetailContract.ArticlePresenter {

    @Override
    public void start() {
        super.start();
        // Assigned after super.start(), so the field holds this new container whatever the
        // parent's start left in it; every request below is added to it.
        disposables = new CompositeDisposable();
    }

    @Override
    public void refreshData() {
        // Always asks for page 1, which brings both the first comment page and the article itself.
        model.catArticleDetails(view.getArticleId(), 1, disposables, new NetRequestListener<Result<CircleMsgEntity>>() {
            @Override
            public void success(Result<CircleMsgEntity> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> commentBean = data.getData().getCommentList();
                // The second argument is true when the returned page is the last one: page 3 of
                // pagecount 3 gives true, page 1 of 3 gives false.
                view.showData(commentBean.getList(), commentBean.getPage() >= commentBean.getPagecount());
                view.showDetail(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showRefreshError(msg);
            }
        });
    }

    @Override
    public void loadPage(final int page) {
        model.catArticleDetails(view.getArticleId(), page, disposables, new NetRequestListener<Result<CircleMsgEntity>>() {
            @Override
            public void success(Result<CircleMsgEntity> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> entity = data.getData().getCommentList();
                // Only the comment page is passed on; the article detail in this response is not
                // shown again. The page number comes from the response, not from the page
                // argument.
                view.showPageData(entity.getList(), entity.getPage(), entity.getPage() >= entity.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void loadArticlePrice(final int articleId, final int position) {
        // articleId and position are not sent; they are only carried through to showPrice so the
        // view can match the price to its item.
        model.catArticlePrice(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
            @Override
            public void success(Result<ComicContentEntity.PriceBean> data) {
                view.showPrice(data.getData(), articleId, position);
            }
        });
    }

    @Override
    public void replyComment(int toUserId, int commentId, String reply) {
        // Success does nothing; only a failure is visible, as a toast.
        model.catCommentsReply(toUserId, commentId, reply, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {

            }

            @Override
            public void error(String msg) {
                ToastUtil.getInstance().show(msg);
            }
        });
    }

    @Override
    public void likeComment(final int commentId, final int position, final int likeStatus) {
        model.catCommentGood(commentId, likeStatus, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                // Reports the likeStatus that was passed in rather than one read from the
                // response.
                view.onLikeUpdated(commentId, position, likeStatus);
            }
        });
    }

    @Override
    public void addComment(String content) {
        model.catCommentAdd(view.getArticleId(), content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                // Reloads page 1 so the new comment appears in the list.
                refreshData();
            }

            @Override
            public void error(String msg) {
                ToastUtil.getInstance().show(msg);
            }
        });
    }

    @Override
    public void loadReports() {
        model.catReportList(disposables, new NetRequestListenerImp<Result<List<ReportContentEntity>>>() {
            @Override
            public void success(Result<List<ReportContentEntity>> data) {
                view.showReports(data.getData());
            }
        });
    }

    @Override
    public void reportArticle(int reasonId, int articleId) {
        // Success does nothing, and failure handling is whatever NetRequestListenerImp supplies,
        // because only success is overridden.
        model.catReport(reasonId, articleId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {

            }
        });
    }

}

/*
 * Model for the article detail screen. Each method turns the caller's listener and
 * CompositeDisposable into an RxJava observer through ModelHelper, then hands that observer and
 * the request arguments to the Http singleton. The class keeps no state of its own, so the methods
 * can be called in any order. Results and failures reach the caller only through the listener
 * wrapped in that observer. Further behaviour is inherited from ArticleGoodExtractModel.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ArticleDetailContract;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.ReportContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.extract.ArticleGoodExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 动态详情的 model
 */
public class ArticleDetailModel extends ArticleGoodExtractModel implements ArticleDetailContract.ArticleModel {

    /**
     * page is passed straight through to the details request together with the article id.
     */
    @Override
    public void catArticleDetails(int articleId, int page, CompositeDisposable compositeDisposable,
                                  NetRequestListener<Result<CircleMsgEntity>> listener) {
        // Built with flag true, like the price and report-list fetches; the write requests below
        // use the default observer variant or false instead.
        Observer<Result<CircleMsgEntity>> resultObserver = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getArticleDetails(articleId, page, resultObserver);
    }

    /**
     * 获取阅读主题价格
     */
    @Override
    public void catArticlePrice(CompositeDisposable compositeDisposable, NetRequestListener<Result<ComicContentEntity.PriceBean>> listener) {
        // The price request takes no article id; it is the same call HomeCircleListModel makes for
        // its price fetch.
        Observer<Result<ComicContentEntity.PriceBean>> resultObserver = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getArticlePrice(resultObserver);
    }

    /**
     * Posts a new comment on the article with its text. Like the comment-like and reply requests,
     * it uses the default observer variant rather than the flagged one.
     */
    @Override
    public void catCommentAdd(int articleId, String commentContent, CompositeDisposable compositeDisposable,
                              NetRequestListener<Result> listener) {
        Observer<Result> resultObserver = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().postCommentAdd(articleId, commentContent, resultObserver);
    }

    /**
     * 评论点赞
     */
    @Override
    public void catCommentGood(int commentId, int likeStatus, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> resultObserver = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().postArticleCommentGood(commentId, likeStatus, resultObserver);
    }

    /**
     * Replies to a comment on the article. The fourth request argument is always the fixed string
     * "0", whereas CommentDetailModel passes its caller's replyId in that slot.
     */
    @Override
    public void catCommentsReply(int toUserId, int commentId, String reply, CompositeDisposable compositeDisposable,
                                 NetRequestListener<Result> listener) {
        Observer<Result> resultObserver = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().getCommentsReply(toUserId, commentId, reply, "0", resultObserver);
    }

    /**
     * 举报作品
     */
    @Override
    public void catReport(int reasonId, int articleId, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        // The only request in this class built with flag false; the reason id and article id go
        // out in the same order as the parameters.
        Observer<Result> resultObserver = ModelHelper.createResultObserver(compositeDisposable, listener, false);
        Http.getInstance().postReport(reasonId, articleId, resultObserver);
    }

    /**
     * 获取举报列表
     */
    @Override
    public void catReportList(CompositeDisposable compositeDisposable, NetRequestListener<Result<List<ReportContentEntity>>> listener) {
        // Loads the list of report reasons, whose ids are what catReport expects as reasonId.
        Observer<Result<List<ReportContentEntity>>> resultObserver = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getReportList(resultObserver);
    }
}

/*
 * Model for circle (article) lists. It covers fetching ads and the article price, buying and
 * deleting an article, and loading paged lists: the circle feed, the user's own articles, search
 * results, a topic's articles and another user's articles. Each method wraps the listener through
 * ModelHelper and calls the Http singleton. Several requests take their arguments in a different
 * order than the method signature, so each call site maps them by hand. Other behaviour is
 * inherited from ArticleGoodExtractModel.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ArticleListContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.extract.ArticleGoodExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class HomeCircleListModel extends ArticleGoodExtractModel implements ArticleListContract.Model {
    /**
     * The ad id comes from the caller, as in HomeHomeModel, rather than being fixed as in
     * ComicReadModel.
     */
    @Override
    public void catAd(int adId, CompositeDisposable compositeDisposable, NetRequestListener<Result<AdEntity>> listener) {
        Observer<Result<AdEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getAd(adId, observer);
    }

    @Override
    public void catArticlePrice(CompositeDisposable compositeDisposable, NetRequestListener<Result<ComicContentEntity.PriceBean>> listener) {
        Observer<Result<ComicContentEntity.PriceBean>> resultObserver = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getArticlePrice(resultObserver);
    }

    /**
     * The observer is created inline with the default variant and passed straight to the buy
     * request.
     */
    @Override
    public void catBuyArticle(int articleId, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Http.getInstance().postBuyArticle(articleId, ModelHelper.createDefaultResultObserver(compositeDisposable, listener));
    }

    @Override
    public void catCircleList(int page, int type, CompositeDisposable compositeDisposable,
                              NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
        Observer<Result<ResultListBean<List<CircleMsgEntity>>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // The request takes type before page, the reverse of this method's parameter order.
        Http.getInstance().getCircleList(type, page, observer);
    }

    /**
     * Deletes by article id alone, with the default observer variant.
     */
    @Override
    public void catDeleteArticle(int articleId, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().postDelArticle(articleId, observer);
    }

    /**
     * status narrows which of the user's own articles are listed; its values are forwarded
     * unchanged.
     */
    @Override
    public void catMyArticleList(int page, int status, CompositeDisposable compositeDisposable,
                                 NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
        Observer<Result<ResultListBean<List<CircleMsgEntity>>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // The same reversed order as the circle list: status, then page.
        Http.getInstance().getMyArticleList(status, page, observer);
    }

    @Override
    public void catSearchArticle(String keyword, int page, CompositeDisposable compositeDisposable, NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
        // The search sends the keyword unchanged together with page.
        Http.getInstance().searchArticle(keyword, page, ModelHelper.createResultObserver(compositeDisposable, listener, true));
    }

    /**
     * The method takes page first, while the request wants topicId first.
     */
    @Override
    public void catTopicDetailList(int page,int topicId, int order, CompositeDisposable compositeDisposable, NetRequestListener<Result<TopicDetailEntity>> listener) {
        Observer<Result<TopicDetailEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // The request order is topicId, page, order, not the order of this method's parameters.
        Http.getInstance().getTopic(topicId, page, order, observer);
    }

    @Override
    public void catUserArticleList(long id, int page, int sort, CompositeDisposable compositeDisposable, NetRequestListener<Result<TopicDetailEntity>> listener) {
        Observer<Result<TopicDetailEntity>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        // sort is turned into a two-way value: sort 11 sends 1, and any other number, such as 12
        // or 0, sends 2. The request order is then id, the mapped sort, page.
        Http.getInstance().getUserArticleList(id, sort == 11 ? 1 : 2, page, observer);
    }
}

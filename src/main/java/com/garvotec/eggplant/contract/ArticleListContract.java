/*
 * Declares the MVP layers behind article list screens. The Model has one fetch per list source
 * (circle feed, search, own articles, an author's articles, topic detail) plus ad, price, delete
 * and buy calls. The Presenter builds on the shared refresh presenter, and the View merges the
 * article view with a refresh list of CircleMsgEntity.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.contract.category.ArticleContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Article list contract shared by several list screens; the View getters tell the presenter which
 * list and page to fetch.
 */
public interface ArticleListContract {
    interface Model extends XContract.Model {
        /**
         * Answers with a ResultListBean page of CircleMsgEntity, the same result shape as
         * catSearchArticle and catMyArticleList.
         */
        void catCircleList(int page, int type,CompositeDisposable subscription,NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener);
        void catSearchArticle(String key,int page, CompositeDisposable subscription,NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener);
        void catAd(int adType, CompositeDisposable subscription, NetRequestListener<Result<AdEntity>> listener);

        void catMyArticleList(int page, int publishStatus, CompositeDisposable s, NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener);

        void catDeleteArticle(int articleId, CompositeDisposable subscription, NetRequestListener<Result> listener);

        /**
         * authorId is a long, unlike the int ids elsewhere.
         */
        void catUserArticleList(long authorId, int page,int sort, CompositeDisposable subscribe, NetRequestListener<Result<TopicDetailEntity>> listener);

        /**
         * Like catUserArticleList, this answers with a TopicDetailEntity rather than a
         * ResultListBean page, so its items are read from a different wrapper.
         */
        void catTopicDetailList(int page, int topicId, int order,CompositeDisposable subscription, NetRequestListener<Result<TopicDetailEntity>> listener);

        /**
         * Takes no article id, so the answer carries only the price.
         */
        void catArticlePrice(CompositeDisposable subscription, NetRequestListener<Result<ComicContentEntity.PriceBean>> listener);

        void catBuyArticle(int articleId, CompositeDisposable subscription, NetRequestListener<Result> listener);

    }
    interface Presenter extends BaseRefreshContract.RefreshPresenter {
        void loadAd();
        /**
         * catArticlePrice takes no id, so articleId and position can only get back to the View
         * through showArticlePrice, which tells it which row the price belongs to.
         */
        void loadArticlePrice(int articleId, int position);
        /**
         * position is not part of catDeleteComment-style Model calls here either: catDeleteArticle
         * takes only the id, and position returns through onArticleDeleted so the View can drop
         * that row.
         */
        void deleteArticle(int articleId, int position);

        void buyArticle(int articleId, int position);
    }
    interface View extends ArticleContract.ArticleView,BaseRefreshContract.RefreshView<CircleMsgEntity> {
        int getType();
        int getTopicId();
        void showTopicInfo(String title, String img, int number, int isFollow, String introduce);
        void showAd(AdEntity ad);
        String getKeyword();
        /**
         * A long, matching the authorId type of catUserArticleList.
         */
        long getTargetUserId();
        void onArticleBought(int articleId, int position);

        void showArticlePrice(ComicContentEntity.PriceBean priceBean, int articleId,int position);

        void onArticleDeleted(int articleId, int position);
    }
}

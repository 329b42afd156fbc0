/*
 * Loads article lists for one list screen and picks the model request by the view's type. Types -1
 * and -2 read a topic's list, 11 and 12 a user's articles, 10 a keyword search, 6 the user's own
 * articles plus the circle list, and every other type the circle list. refreshData always asks for
 * page 1 and hands the result to showData, while loadPage asks for the given page and uses
 * showPageData. Failures go to showRefreshError or showError respectively. Ad, price, delete and
 * buy requests each report back to a single view callback, and all requests share the disposables
 * set created in start.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.ArticleListContract;
import com.garvotec.eggplant.model.HomeCircleListModel;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class HomeCircleListPresenter extends ArticleGoodExtractPresenter<ArticleListContract.View, HomeCircleListModel> implements ArticleListContract.Presenter {

    /**
     * The type is read from the view again inside each callback. If the view's type changes before
     * a response arrives, the -1 header check and the shuffle checks follow the new type.
     */
    @Override
    public void refreshData() {
        // loadAd only sends an ad request for types 1 to 4.
        loadAd();
        switch (view.getType()) {
            case -2:
            case -1:
                // Page is fixed at 1 here. The type itself is passed on, so -1 and -2 reach the
                // model with different values.
                model.catTopicDetailList(
                        1,
                        view.getTopicId(),
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<TopicDetailEntity>>() {
                            @Override
                            public void success(Result<TopicDetailEntity> result) {
                                TopicDetailEntity data = result.getData();
                                // Only type -1 fills the topic header; type -2 uses the same
                                // request but shows just the list.
                                if (view.getType() == -1) {
                                    view.showTopicInfo(
                                            data.getTitle(), data.getThumb(), data.getTopicNum(),
                                            data.getIs_follow(), data.getTopic_desc()
                                    );
                                }
                                // The second argument is true when the returned page is at or past
                                // the page count. For example, page 2 of pagecount 2 gives true
                                // and page 1 of pagecount 3 gives false.
                                view.showData(
                                        data.getList(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showRefreshError(message);
                            }
                        }
                );
                break;
            case 11:
            case 12:
                // Unlike the topic request, the target user id comes first and the page second;
                // both 11 and 12 pass their type through.
                model.catUserArticleList(
                        view.getTargetUserId(),
                        1,
                        view.getType(),
                        disposables, new NetRequestListener<Result<TopicDetailEntity>>() {
                            @Override
                            public void success(Result<TopicDetailEntity> result) {
                                TopicDetailEntity data = result.getData();
                                view.showData(
                                        data.getList(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showRefreshError(message);
                            }
                        });
                break;
            case 10:
                // The search request carries only the keyword and the page; the view's type is not
                // sent, since only case 10 reaches this call.
                model.catSearchArticle(
                        view.getKeyword(),
                        1,
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                view.showData(
                                        data.getList(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showRefreshError(message);
                            }
                        });
                break;
            // Type 6 issues two requests, so showData can be called twice and the later
            // response wins.
            case 6:
                model.catMyArticleList(
                        1,
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                // Inside this callback the type is normally 6, so the shuffle is
                                // skipped and the user's own list keeps the order the server sent.
                                if (view.getType() != 6) {
                                    Collections.shuffle(data.getList());
                                }
                                view.showData(
                                        data.getList(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showRefreshError(message);
                            }
                        });
                // falls through: the circle list is requested as well
            default:
                // Reached by type 6 through fall-through and by every type not listed above,
                // including types 1 to 4, which also got an ad request from loadAd.
                model.catCircleList(
                        1,
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                // Circle lists for types other than 6 are shuffled in place before
                                // display, so their order differs on each refresh. Type 6 keeps
                                // server order.
                                if (view.getType() != 6) {
                                    Collections.shuffle(data.getList());
                                }
                                view.showData(
                                        data.getList(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showRefreshError(message);
                            }
                        });
                break;
        }
    }

    /**
     * Same routing by type as refreshData, but for the given page, and results are appended
     * through showPageData.
     */
    @Override
    public void loadPage(int page) {
        // The page number comes from the caller. Only refreshData resets to page 1, so the caller
        // keeps track of which page to ask for next.
        switch (view.getType()) {
            case -2:
            case -1:
                model.catTopicDetailList(
                        page,
                        view.getTopicId(),
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<TopicDetailEntity>>() {
                            @Override
                            public void success(Result<TopicDetailEntity> result) {
                                TopicDetailEntity data = result.getData();
                                // Unlike refreshData, type -1 does not update the topic header on
                                // later pages; only the list is appended.
                                view.showPageData(
                                        data.getList(),
                                        data.getPage(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                // Paging failures use showError rather than showRefreshError,
                                // which keeps refresh and paging errors apart for the view.
                                view.showError(message);
                            }
                        }
                );
                break;
            case 12:
            case 11:
                // Cases 12 and 11 share one request, as on refresh; the view's type decides which
                // list the model asks for.
                model.catUserArticleList(
                        view.getTargetUserId(),
                        page,
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<TopicDetailEntity>>() {
                            @Override
                            public void success(Result<TopicDetailEntity> result) {
                                TopicDetailEntity data = result.getData();
                                view.showPageData(
                                        data.getList(),
                                        data.getPage(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showError(message);
                            }
                        });
                break;
            case 10:
                // Uses the keyword the view holds now, so if it has changed since the refresh,
                // later pages come from the new search.
                model.catSearchArticle(
                        view.getKeyword(),
                        page,
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                view.showPageData(
                                        data.getList(),
                                        data.getPage(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showError(message);
                            }
                        });
                break;
            // Unlike refresh, type 6 asks only for its own list: the circle list would give the
            // same page again, appended twice.
            case 6:
                model.catMyArticleList(
                        page,
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                if (view.getType() != 6) {
                                    Collections.shuffle(data.getList());
                                }
                                view.showPageData(
                                        data.getList(),
                                        data.getPage(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showError(message);
                            }
                        });
                break;
            default:
                model.catCircleList(
                        page,
                        view.getType(),
                        disposables,
                        new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                            @Override
                            public void success(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                ResultListBean<List<CircleMsgEntity>> data = result.getData();
                                // Each page is shuffled on its own, so items are mixed within a
                                // page but never across pages already shown.
                                if (view.getType() != 6) {
                                    Collections.shuffle(data.getList());
                                }
                                view.showPageData(
                                        data.getList(),
                                        data.getPage(),
                                        data.getPage() >= data.getPagecount()
                                );
                            }

                            @Override
                            public void error(String message) {
                                view.showError(message);
                            }
                        });
                break;
        }
    }

    /**
     * articleId and position are not sent with the price request. They are only captured by the
     * callback and echoed back to showArticlePrice alongside the returned price.
     */
    @Override
    public void loadArticlePrice(int articleId, int position) {
        model.catArticlePrice(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
            @Override
            public void success(Result<ComicContentEntity.PriceBean> result) {
                view.showArticlePrice(result.getData(), articleId, position);
            }
        });
    }

    /**
     * Replaces the model used by every later request; a request already in flight still reports to
     * its own listener.
     */
    public void bindModel(HomeCircleListModel model) {
        this.model = model;
    }

    /**
     * Requests the ad that belongs to the current list type; other types show no ad.
     */
    @Override
    public void loadAd() {
        // Maps list type to ad type: 1 gives 3, 2 gives 4, 3 gives 5 and 4 gives 6. Any other list
        // type returns before a request is made.
        int adType = 4;
        switch (view.getType()) {
            case 1:
                adType = 3;
                break;
            case 2:
                adType = 4;
                break;
            case 3:
                adType = 5;
                break;
            case 4:
                adType = 6;
                break;
            default:
                return;
        }
        // Only success is handled here. A failed ad request does not change the view, apart from
        // NetRequestListenerImp's default error handling.
        model.catAd(adType, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void success(Result<AdEntity> result) {
                view.showAd(result.getData());
            }
        });
    }

    @Override
    public void deleteArticle(int articleId, int position) {
        // Failure falls to NetRequestListenerImp's default error handling, and onArticleDeleted is
        // not called, so the row stays in the view.
        model.catDeleteArticle(
                articleId,
                disposables,
                new NetRequestListenerImp<Result>() {
                    @Override
                    public void success(Result data) {
                        // A delete success is reported through onArticleDeleted with the same id and
                        // position.
                        view.onArticleDeleted(articleId, position);
                    }
                });
    }

    @Override
    public void buyArticle(int articleId, int position) {
        // As with delete, a failed purchase is not reported to the view by this listener, so
        // onArticleBought runs only on success.
        model.catBuyArticle(
                articleId,
                disposables,
                new NetRequestListenerImp<Result>() {
                    @Override
                    public void success(Result data) {
                        // A purchase success calls onArticleBought so the view can reload that row.
                        view.onArticleBought(articleId, position);
                    }
                });
    }

    @Override
    public void start() {
        super.start();
        // Every model call in this class receives this field, so requests made after start are
        // added to the set created here.
        disposables = new CompositeDisposable();
    }
}

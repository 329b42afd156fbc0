/*
 * Declares the contract for the search screen. The presenter searches a keyword and loads hot
 * searches. The model fetches a SearchAllEntity for a keyword, and hot works wrapped in a
 * ResultListBean. The view shows both, and also takes on the category article view and
 * ArticleListContract's view.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface SearchContract {
    /**
     * Also takes on the ArticleListContract presenter, so article actions are available on the search
     * results.
     */
    interface SearchPresenter extends XContract.Presenter, ArticleListContract.Presenter {
        void search(String keyword);
        void loadHotSearch();
    }

    interface SearchModel extends XContract.Model {
        void catHotSearch(CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<WorkEntity>>>> listener);
        /**
         * Returns one SearchAllEntity for the keyword, with no page argument.
         */
        void catSearchAll(String keyword, CompositeDisposable disposable, NetRequestListener<Result<SearchAllEntity>> listener);
    }

    interface SearchView extends XContract.View, com.garvotec.eggplant.contract.category.ArticleContract.ArticleView, ArticleListContract.View {
        void showResult(SearchAllEntity entity);
        /**
         * Takes a plain List, while catHotSearch delivers it inside a ResultListBean.
         */
        void showHotSearch(List<WorkEntity> works);
    }
}

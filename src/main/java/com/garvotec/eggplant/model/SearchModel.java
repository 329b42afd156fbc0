/*
 * Serves the search screen with the hot-search list and a combined search over all content, on top
 * of the calls inherited from ArticleGoodExtractModel. Both methods pass straight through to Http,
 * with an observer that ModelHelper builds around the listener.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.SearchContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.extract.ArticleGoodExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SearchModel extends ArticleGoodExtractModel implements SearchContract.SearchModel {

    @Override
    public void catHotSearch(CompositeDisposable disposable, final NetRequestListener<Result<ResultListBean<List<WorkEntity>>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getHotSearch(observer);
    }

    @Override
    public void catSearchAll(String keyword, CompositeDisposable disposable, NetRequestListener<Result<SearchAllEntity>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // The keyword is forwarded unchecked, so callers decide whether an empty query is sent.
        // The reply is a single SearchAllEntity rather than a paged list.
        Http.getInstance().searchAll(keyword, observer);
    }
}

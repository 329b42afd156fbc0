/*
 * Adds recommended-work paging and comic search to what FollowedModel already offers, so one
 * instance serves both contracts. Each call hands its arguments unchanged to Http, with an
 * observer from ModelHelper that reports to the listener.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.RecommendContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RecommendModel extends FollowedModel implements RecommendContract.RecommendModel {
    @Override
    public void catRecommendList(int type, int page, CompositeDisposable disposable, final NetRequestListener<Result<List<WorkEntity>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // type and page are sent unchanged; paging starts wherever the server expects.
        Http.getInstance().getWorkList(type, page, observer);
    }

    @Override
    public void catSearchComic(String keyword, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<WorkEntity>>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // The keyword is not trimmed or checked here, so an empty or null keyword still produces a
        // request. Results come back wrapped in a ResultListBean, unlike the plain list from
        // catRecommendList.
        Http.getInstance().searchComic(keyword, page, observer);
    }
}

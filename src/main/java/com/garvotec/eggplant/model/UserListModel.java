/*
 * Pages through a user's fans and the users they follow. By extending UserHomeModel, it also
 * carries that class's profile, follow and report calls. Both list methods send the user id and
 * page unchanged and return a ResultListBean of FansEntity items.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class UserListModel extends UserHomeModel implements UserListContract.UserListModel {

    @Override
    public void catFansList(long id, int page, CompositeDisposable disposable, final NetRequestListener<Result<ResultListBean<List<FansEntity>>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getFansList(id, page, observer);
    }

    @Override
    public void catFollowList(long id, int page, CompositeDisposable disposable, final NetRequestListener<Result<ResultListBean<List<FansEntity>>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // The follow list reuses FansEntity as its item type, so both lists are read with the same
        // entity and only the Http endpoint differs.
        Http.getInstance().getFollowUserList(id, page, observer);
    }
}

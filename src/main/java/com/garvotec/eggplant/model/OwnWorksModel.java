/*
 * Requests the current user's own works list with no parameters. The result goes to the listener
 * through an observer that ModelHelper builds from the disposable and listener, with nothing
 * checked locally.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.WorksContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class OwnWorksModel implements WorksContract.Model {

    @Override
    public void catWorks(CompositeDisposable disposable, final NetRequestListener<Result<List<WorkEntity>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getOwnWorks(observer);
    }
}

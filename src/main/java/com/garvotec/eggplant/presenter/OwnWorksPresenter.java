/*
 * Presenter for the user's works list: start() creates the disposables container and then requests
 * the works at once. Results go to the view unchanged and errors are shown as toasts.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.WorksContract;
import com.garvotec.eggplant.model.OwnWorksModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class OwnWorksPresenter extends BasePresenter<WorksContract.View, OwnWorksModel> implements WorksContract.Presenter {

    @Override
    public void loadWorks() {
        model.catWorks(disposables, new NetRequestListener<Result<List<WorkEntity>>>() {
            @Override
            public void success(Result<List<WorkEntity>> result) {
                view.showWorks(result.getData());
            }
            @Override
            public void error(String message) {
                ToastUtil.getInstance().show(message);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Runs after the new container is made so that this request registers with it.
        loadWorks();
    }
}

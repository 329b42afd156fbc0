/*
 * Declares the MVP layers of a works list. The Presenter loads the works through the Model in one
 * request with no page, and its listener gets a List of WorkEntity for the View to show.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface WorksContract {
    interface Model extends XContract.Model {
        void catWorks(CompositeDisposable subscribe, NetRequestListener<Result<List<WorkEntity>>> listener);
    }
    interface Presenter extends XContract.Presenter {
        void loadWorks();
    }
    interface View extends XContract.View {
        void showWorks(List<WorkEntity> works);
    }
}

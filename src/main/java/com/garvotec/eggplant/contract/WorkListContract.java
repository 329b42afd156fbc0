/*
 * Declares a work list contract whose model adds no methods. loadWorks takes no arguments, and the
 * view shows a List<WorkEntity>.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.WorkEntity;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface WorkListContract {
    interface WorkListPresenter extends XContract.Presenter {
        void loadWorks();
    }

    interface WorkListModel extends XContract.Model {

    }

    interface WorkListView extends XContract.View {
        void showWorks(List<WorkEntity> t);
    }
}

/*
 * Reads every stored work from the local SQLHelper database, sorts it and hands the list to the
 * view, with no network request.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.WorkListContract;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.model.HistoryModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 我的历史
 */

public class HistoryPresenter extends XBasePresenter<WorkListContract.WorkListView, HistoryModel> implements WorkListContract.WorkListPresenter {
    @Override
    public void loadWorks() {
        List works = SQLHelper.getInstance().getAllWorks();
        // Sorts by the elements' natural order, so every work in the list must be Comparable.
        Collections.sort(works);
        view.showWorks(works);
    }
}

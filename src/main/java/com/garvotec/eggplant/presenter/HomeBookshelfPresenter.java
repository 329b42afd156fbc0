package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.EmptyContract;
import com.garvotec.eggplant.model.HomeBookshelfModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * <p>
 * "书架"
 */

public class HomeBookshelfPresenter extends XBasePresenter<EmptyContract.EmptyView, HomeBookshelfModel> implements EmptyContract.EmptyPresenter {
}

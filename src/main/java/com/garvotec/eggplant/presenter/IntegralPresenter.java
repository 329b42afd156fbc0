/*
 * Empty presenter binding BlankContract to IntegralModel through XBasePresenter; it adds no
 * behaviour of its own.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.BlankContract;
import com.garvotec.eggplant.model.IntegralModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public class IntegralPresenter extends XBasePresenter<BlankContract.View,IntegralModel> implements BlankContract.Presenter {
}

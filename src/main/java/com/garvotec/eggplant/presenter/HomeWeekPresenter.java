package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.WeekContract;
import com.garvotec.eggplant.model.HomeWeekModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * <p>
 * "周刊"
 */

public class HomeWeekPresenter extends XBasePresenter<WeekContract.WeekView, HomeWeekModel> implements WeekContract.WeekPresenter {
}

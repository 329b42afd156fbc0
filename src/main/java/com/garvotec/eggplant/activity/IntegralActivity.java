/*
 * Gives BaseActivity only its layout, with IntegralPresenter as presenter and BlankContract.View
 * as the view interface.
 */
package com.garvotec.eggplant.activity;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.BlankContract;
import com.garvotec.eggplant.presenter.IntegralPresenter;

/**
 * description: 积分界面
 */
public class IntegralActivity extends BaseActivity<IntegralPresenter> implements BlankContract.View {

    public int layoutId() {
        return R.layout.activity_integral;
    }
}

/*
 * Supplies only fragment_home_week as its layout. All other behaviour comes from BaseFragment,
 * typed with HomeWeekPresenter, and from the HomeWeekContract view it declares.
 */
package com.garvotec.eggplant.fragment;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.HomeWeekContract;
import com.garvotec.eggplant.presenter.HomeWeekPresenter;

public class HomeWeekFragment extends BaseFragment<HomeWeekPresenter> implements HomeWeekContract.View {

    @Override
    public int layoutId() {
        return R.layout.fragment_home_week;
    }

}

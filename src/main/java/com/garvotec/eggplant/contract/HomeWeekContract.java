package com.garvotec.eggplant.contract;

/**
 * The weekly tab of the home screen, shown with the WeekContract presenter.
 */
public interface HomeWeekContract {

    /**
     * Adds nothing to WeekView; it only names the home tab's view.
     */
    interface View extends WeekContract.WeekView {
    }
}

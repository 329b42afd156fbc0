package com.garvotec.eggplant.contract;

/**
 * The comics home screen. Its presenter (HomeHomePresenter) talks to HomeContract2.View, so the
 * view is one.
 */
public interface HomeHomeContract {
    interface View extends HomeContract2.View {
    }
}

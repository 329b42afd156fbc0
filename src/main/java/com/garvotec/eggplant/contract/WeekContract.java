package com.garvotec.eggplant.contract;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * The weekly ("周刊") page; its layers declare no methods yet.
 */
public interface WeekContract {

    /**
     * Any XContract view fits, as WeekView adds no methods.
     */
    interface WeekView extends XContract.View {
    }

    interface WeekPresenter extends XContract.Presenter {
    }
}

/*
 * Declares a presenter, model and view that add nothing to the base MVP interfaces.
 */
package com.garvotec.eggplant.contract;

import io.xujiaji.xmvp.contracts.XContract;

public interface EmptyContract {
    interface EmptyPresenter extends XContract.Presenter { }

    interface EmptyModel extends XContract.Model { }

    interface EmptyView extends XContract.View { }
}

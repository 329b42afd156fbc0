/*
 * Network callback for the dialog ad request: when the result carries ad data with a nonzero
 * status, it opens an AdDialog on the context of the presenter's view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.dialog.AdDialog;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

class AdListener extends NetRequestListenerImp<Result<AdEntity>> {
    final MainPresenter presenter;

    AdListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Result<AdEntity> result) {
        AdEntity data = result.getData();
        // A status of 0 is handled like missing data, so no dialog is shown.
        if (data == null || data.getStatus() == 0) {
            return;
        }

        new AdDialog(presenter.view.getContext(), data).show();
    }
}

/*
 * Loads the followed works in one request and shows them, marking each item as followed first;
 * failures become a toast through the inherited showToast.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.contract.FollowContract;
import com.garvotec.eggplant.model.FollowedModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class FollowedPresenter extends FollowExtractPresenter<FollowContract.FollowView, FollowedModel>
        implements FollowContract.FollowPresenter {
    @Override
    public void loadFollows() {
        model.catFollows(disposables, 1, 100000, new NetRequestListener<Result<List<WorkEntity>>>() {
            @Override
            public void success(Result<List<WorkEntity>> data) {
                for (WorkEntity item : data.getData()) {
                    // Sets each item's follow flag to 1 before the list reaches the view, whatever
                    // the response held.
                    item.setIsFollow(1);
                }
                view.showFollows(data.getData());
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }
        });
    }
}

/*
 * Asks the user to confirm an unfollow. On confirm it shows the wait dialog, passes the work id
 * and list position to the presenter and closes the confirm dialog.
 */
package com.garvotec.eggplant.helper;

import android.app.Activity;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.contract.category.FollowContract;
import com.xdialog.ConfirmDialog;

public class UnFollowHelper {

    public static void showUnfollowDialog(final Activity activity, final int workId, final int adapterPosition, final FollowContract.FollowPresenter presenter) {
        new ConfirmDialog(activity).setMessage(App.getAppContext().getString(R.string.cancel_follow))
                .setOnConfirmListener(dialog -> {
                    // The wait dialog is shown before the request goes to the presenter, so it is
                    // on screen while the unfollow runs.
                    WaitHelper.show(activity);
                    presenter.unfollowAt(workId, adapterPosition);
                    dialog.dismiss();
                }).show();
    }

    /**
     * For callers without a list position, position 0 is passed.
     */
    public static void showUnfollowDialog(final Activity activity, final int workId, final FollowContract.FollowPresenter presenter){
        showUnfollowDialog(activity,workId,0,presenter);
    }
}

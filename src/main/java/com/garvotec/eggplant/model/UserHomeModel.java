/*
 * Backs a user's home page: profile data, following and unfollowing that user, and reporting with
 * a list of report reasons. Profile and follow calls take a long uid, while catReport takes an int
 * userId. Calls whose reply has typed content use createResultObserver with the flag true, and the
 * plain Result calls use the default observer.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.UserHomeContract;
import com.garvotec.eggplant.model.entity.ReportTypeBean;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserHomeEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class UserHomeModel implements UserHomeContract.UserHomeModel {

    @Override
    public void catUserInfo(long uid, CompositeDisposable disposable, final NetRequestListener<Result<UserHomeEntity>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().getUserHome(uid, observer);
    }

    @Override
    public void catFollowUser(long uid, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        // followUser and unFollowUser take the same long uid, so a page can switch between the two
        // states by calling one or the other with the id it loaded.
        Http.getInstance().followUser(uid, observer);
    }

    @Override
    public void catUnFollowUser(long uid, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().unFollowUser(uid, observer);
    }

    /**
     * userId, reasonIds and details are passed through without checks; details may be empty.
     */
    @Override
    public void catReport(int userId, String reasonIds, String details, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Http.getInstance().getReport(userId, reasonIds, details, observer);
    }

    @Override
    public void catReportType(CompositeDisposable disposable, final NetRequestListener<Result<List<ReportTypeBean>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // This call takes no input and needs no local checks, and the list arrives through an
        // observer built with the flag true.
        Http.getInstance().getReportType(observer);
    }
}

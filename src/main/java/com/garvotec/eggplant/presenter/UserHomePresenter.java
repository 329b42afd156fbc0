/*
 * User profile presenter: it loads a user's info and the list of report reasons, follows or
 * unfollows the user, and files a report. Each method forwards to one model call with the
 * disposables container and reacts only in the success callback. Follow and unfollow report the
 * new state to the view as true or false. It does not override start(), so disposables is whatever
 * BasePresenter provides.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.UserHomeContract;
import com.garvotec.eggplant.model.UserHomeModel;
import com.garvotec.eggplant.model.entity.ReportTypeBean;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserHomeEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import java.util.List;

public class UserHomePresenter extends BasePresenter<UserHomeContract.UserHomeView, UserHomeModel> implements UserHomeContract.UserHomePresenter {

    @Override
    public void reportUser(int userId, String reasonIds, String details) {
        // Both callbacks are empty, so the view receives no callback for either outcome of a
        // report.
        model.catReport(userId, reasonIds, details, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {

            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    public void followUser(long userId) {
        model.catFollowUser(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onFollowChanged(true);
            }
        });
    }

    @Override
    public void unfollowUser(long userId) {
        model.catUnFollowUser(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onFollowChanged(false);
            }
        });
    }

    @Override
    public void loadUserInfo(long userId) {
        model.catUserInfo(userId, disposables, new NetRequestListenerImp<Result<UserHomeEntity>>() {
            @Override
            public void success(Result<UserHomeEntity> result) {
                // Returns without touching the view when none is attached, so a response that
                // arrives after the view is gone does nothing.
                if (view == null) return;
                view.showUserInfo(result.getData());
            }
        });
    }

    @Override
    public void loadReportTypes() {
        // Report reasons are loaded on demand, not at start. The error body is empty, so a failed
        // load leaves the view without a reason list.
        model.catReportType(disposables, new NetRequestListener<Result<List<ReportTypeBean>>>() {
            @Override
            public void success(Result<List<ReportTypeBean>> result) {
                view.showReportTypes(result.getData());
            }

            @Override
            public void error(String message) {

            }
        });
    }
}

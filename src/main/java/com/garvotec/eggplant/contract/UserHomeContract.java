/*
 * Declares the contract for a user's home page. The presenter loads the user's info, follows or
 * unfollows, loads report types and files a report, each with a matching model call. The view
 * shows the info, the follow state and the report types. User ids are long everywhere except
 * reportUser and catReport, which take an int userId.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.ReportTypeBean;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserHomeEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface UserHomeContract {
    interface UserHomePresenter extends XContract.Presenter {
        void loadUserInfo(long uid);
        void followUser(long uid);
        void unfollowUser(long uid);
        void loadReportTypes();
        void reportUser(int userId, String reasonIds, String details);
    }

    interface UserHomeModel extends XContract.Model {
        void catUserInfo(long uid, CompositeDisposable disposable, NetRequestListener<Result<UserHomeEntity>> listener);
        void catFollowUser(long uid, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catUnFollowUser(long uid, CompositeDisposable disposable, NetRequestListener<Result> listener);
        void catReportType(CompositeDisposable disposable, NetRequestListener<Result<List<ReportTypeBean>>> listener);
        void catReport(int userId, String reasonIds, String details, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface UserHomeView extends XContract.View {
        void showUserInfo(UserHomeEntity entity);
        /**
         * One boolean carries both outcomes, followed or not followed.
         */
        void onFollowChanged(boolean follow);
        void showReportTypes(List<ReportTypeBean> entities);
    }
}

/*
 * Follower and following list presenter: the view's type picks which list the model fetches, and
 * the view's uid picks whose list it is. refreshData always asks for page 1 and hands the result
 * to showData, while loadPage asks for a given page and hands it to showPageData. Both compute a
 * last-page flag from the returned list bean. Follow and unfollow of a row send the row position
 * and user id back to the view on success.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.model.UserListModel;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import java.util.List;

public class UserListPresenter extends BasePresenter<UserListContract.UserListView, UserListModel> implements UserListContract.UserListPresenter {

    @Override
    public void refreshData() {
        // Any type other than FANS fetches the following list instead.
        if (view.getType() == UserListContract.Type.FANS) {
            model.catFansList(view.getUid(), 1, disposables, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> re = result.getData();
                    // The last-page flag is page >= pagecount: page 1 of 1 gives true and page 1
                    // of 3 gives false, which tells the view whether more pages remain.
                    view.showData(re.getList(), re.getPage() >= re.getPagecount());
                }
            });
        } else {
            model.catFollowList(view.getUid(), 1, disposables, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> re = result.getData();
                    view.showData(re.getList(), re.getPage() >= re.getPagecount());
                }
            });
        }
    }

    @Override
    public void loadPage(int page) {
        if (view.getType() == UserListContract.Type.FANS) {
            model.catFansList(view.getUid(), page, disposables, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> re = result.getData();
                    // The page number given to the view is read from the outer Result, while the
                    // last-page test uses the bean's own page and pagecount.
                    view.showPageData(re.getList(), result.getPage(), re.getPage() >= re.getPagecount());
                }
            });
        } else {
            model.catFollowList(view.getUid(), page, disposables, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void success(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> re = result.getData();
                    view.showPageData(re.getList(), result.getPage(), re.getPage() >= re.getPagecount());
                }
            });
        }
    }

    @Override
    public void follow(final int position, final long userId) {
        model.catFollowUser(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onFollowed(position, userId);
            }
        });
    }

    @Override
    public void unfollow(final int position, final long userId) {
        model.catUnFollowUser(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.onUnfollowed(position, userId);
            }
        });
    }
}

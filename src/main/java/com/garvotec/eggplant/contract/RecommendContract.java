/*
 * Declares the contract for paged lists of works: a recommendation list chosen by type, or search
 * results for a keyword. The view's getType and getKeyword give these inputs. The view also takes
 * on the follow view from the category package.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.base.BaseRefreshContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface RecommendContract {
    interface RecommendPresenter extends BaseRefreshContract.RefreshPresenter {
    }

    interface RecommendModel extends XContract.Model {
        void catRecommendList(int type, int page, CompositeDisposable disposable, NetRequestListener<Result<List<WorkEntity>>> listener);
        /**
         * Search results come wrapped in a ResultListBean, while catRecommendList returns a plain
         * list.
         */
        void catSearchComic(String keyword, int page, CompositeDisposable disposable, NetRequestListener<Result<ResultListBean<List<WorkEntity>>>> listener);
    }

    interface RecommendView extends BaseRefreshContract.RefreshView<WorkEntity>,
            com.garvotec.eggplant.contract.category.FollowContract.FollowView {
        int getType();
        String getKeyword();
    }
}

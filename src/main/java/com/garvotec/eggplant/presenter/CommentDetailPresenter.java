/*
 * Shows a comment's replies as a paged list and sends replies and praise for that comment.
 * refreshData and loadPage call catDetailList with the view's comment id, one for page 1 and one
 * for a given page. Each tells the view whether the returned page is the last by comparing page
 * with pagecount. A reply asks the view to finish its refresh on success and shows a toast on
 * failure, while a praise reports id, status and position back to the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.CommentDetailContract;
import com.garvotec.eggplant.model.CommentDetailModel;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.CommentDetailView, CommentDetailModel>
        implements CommentDetailContract.CommentDetailPresenter {

    @Override
    public void start() {
        super.start();
        // Replaces the field after super.start(), so all requests below go into this container.
        disposables = new CompositeDisposable();
    }

    @Override
    public void refreshData() {
        model.catDetailList(view.getCommentId(), 1, disposables, new NetRequestListener<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void success(Result<ResultListBean<List<CommentDetailEntity>>> data) {
                ResultListBean<List<CommentDetailEntity>> resultListBean = data.getData();
                // True once the returned page reaches pagecount, e.g. page 2 of 2; page 1 of 2
                // gives false and more pages can load.
                view.showData(resultListBean.getList(), resultListBean.getPage() >= resultListBean.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.showRefreshError(msg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        model.catDetailList(view.getCommentId(), page, disposables, new NetRequestListener<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void success(Result<ResultListBean<List<CommentDetailEntity>>> data) {
                ResultListBean<List<CommentDetailEntity>> resultListBean = data.getData();
                // The page passed to the view is the one in the response, not the page argument.
                view.showPageData(resultListBean.getList(), resultListBean.getPage(), resultListBean.getPage() >= resultListBean.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void replyComment(int toUserId, int commentId, String content, String replyId) {
        model.catCommentsDetailReply(toUserId, commentId, content, replyId, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                // The reply list is not reloaded here; finishRefresh is the only view call on
                // success.
                view.finishRefresh();
            }

            @Override
            public void error(String msg) {
                ToastUtil.getInstance().show(msg);
            }
        });
    }

    @Override
    public void praiseComment(final String id, final int likeStatus, final int position) {
        model.catFabulous(id, likeStatus, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result data) {
                // The view receives the status that was passed in, not one read from the response.
                view.onPraised(id, likeStatus, position);
            }

            // A failed praise leaves the view untouched, so its like state stays as it was.
            @Override
            public void error(String msg) {

            }
        });
    }

}

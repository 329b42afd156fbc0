/*
 * Presenter for the user's own comments, paged by the view's type. loadPage and refreshData both
 * ask the model for comments of view.getType(), strip article comments that have no article id,
 * and report whether the last page was reached; refreshData always asks for page 1 and uses the
 * view's refresh callbacks. deleteComment reports only success back to the view.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.CommentContract;
import com.garvotec.eggplant.fragment.CommentFragment;
import com.garvotec.eggplant.model.MyCommentModel;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.List;

public class MyCommentPresenter extends BasePresenter<CommentContract.View, MyCommentModel> implements CommentContract.Presenter {

    @Override
    public void loadPage(int page) {
        model.catMyComments(view.getType(), page, disposables, new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void success(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> result) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> data = result.getData();
                filterDeletedComments(data.getList());
                // The last-page flag is page >= pagecount; e.g. page 3 of 3 gives true, page 2 of
                // 3 false, and a pagecount of 0 gives true on page 1.
                view.showPageData(data.getList(), data.getPage(), data.getPage() >= data.getPagecount());
            }

            @Override
            public void error(String message) {
                view.showError(message);
            }
        });
    }

    // for type 12, drop comments that have no article
    private void filterDeletedComments(List<CircleMsgEntity.CommentBean> comments) {
        // The list is changed in place through the iterator, so removing during the walk does not
        // throw ConcurrentModificationException and data.getList() already lacks the dropped items
        // afterwards.
        Iterator<CircleMsgEntity.CommentBean> iterator = comments.iterator();
        while (iterator.hasNext()) {
            CircleMsgEntity.CommentBean item = iterator.next();
            // An item is dropped only when both hold: its article id is 0 and the view's type
            // equals CommentFragment.TYPE_ARTICLE; other types keep every item.
            if (item.getArticleId() == 0 && view.getType() == CommentFragment.TYPE_ARTICLE) {
                iterator.remove();
            }
        }
    }

    @Override
    public void refreshData() {
        model.catMyComments(view.getType(), 1, disposables, new NetRequestListener<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void success(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> result) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> data = result.getData();
                filterDeletedComments(data.getList());
                view.showData(data.getList(), data.getPage() >= data.getPagecount());
            }

            @Override
            public void error(String message) {
                view.showRefreshError(message);
            }
        });
    }

    @Override
    public void deleteComment(int type, int commentId, int position) {
        // Only success is overridden, so a failed delete gets no view callback here; the view
        // receives back the comment id and list position it passed in.
        model.catDeleteComment(type, commentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {
                view.showDeleteResult(commentId, position);
            }
        });
    }
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}

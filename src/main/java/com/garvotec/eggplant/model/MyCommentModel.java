/*
 * Lists and deletes the user's own comments, choosing between an article endpoint and a comic
 * endpoint by the role argument. Both methods share the same rule: only a role equal to
 * CommentFragment.TYPE_ARTICLE takes the article path.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.CommentContract;
import com.garvotec.eggplant.fragment.CommentFragment;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MyCommentModel implements CommentContract.Model {
    @Override
    public void catMyComments(int role, int page, CompositeDisposable disposable, final NetRequestListener<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        // Any other role, including an unknown value, falls through to the comic endpoint. For
        // example, a role that matches neither type still calls getMyCommentsComic with the same
        // page.
        if (role == CommentFragment.TYPE_ARTICLE) {
            Http.getInstance().getMyComments(page, observer);
        } else {
            Http.getInstance().getMyCommentsComic(page, observer);
        }
    }

    @Override
    public void catDeleteComment(int role, int id, CompositeDisposable disposable, final NetRequestListener<Result> listener) {
        Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        if (role == CommentFragment.TYPE_ARTICLE) {
            Http.getInstance().postDelComment(id, observer);
        } else {
            Http.getInstance().postDelCommentComic(id, observer);
        }
    }
}

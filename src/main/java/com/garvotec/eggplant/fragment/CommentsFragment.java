/*
 * Shows a pull-to-refresh list of comments for one work and chapter, filtered by a type value.
 * newInstance packs type, work id and chapter id into the arguments, and onArgumentsHandle copies
 * them into fields that AutoRestore also keeps across state loss. onRefresh hands those fields to
 * the presenter, whose results come back through showComments. Tapping an item child sends a like
 * unless the comment is already praised; on success the row is updated in place and a
 * CommentsActivity host is asked to reload its own comments.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.CommentsActivity;
import com.garvotec.eggplant.adapter.CommentAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.CommentListContract;
import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.presenter.CommentsPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.garvotec.eggplant.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class CommentsFragment extends BaseFragment<CommentsPresenter> implements CommentListContract.CommentListView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private CommentAdapter adapter;

    @AutoRestore
    int type;
    @AutoRestore
    int workId;
    @AutoRestore
    int chapterId;

    /**
     * Called after data arrives, so the spinner started by the first load or by a swipe is turned
     * off; it does nothing if the spinner is not running.
     */
    private void stopRefreshing() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * The keys written here must match the ones read back in onArgumentsHandle, or the fields stay
     * at 0.
     */
    public static CommentsFragment newInstance(int type, int workId, int chapterId) {
        CommentsFragment commentsFragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("work_id", workId);
        bundle.putInt("chapter_id", chapterId);
        commentsFragment.setArguments(bundle);
        return commentsFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
        workId = arguments.getInt("work_id");
        chapterId = arguments.getInt("chapter_id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter = new CommentAdapter());

        // Posted so the spinner is shown once the list is attached; the first load then starts
        // through the same path as a swipe refresh.
        mRecycler.post(()->{
            mRefresh.setRefreshing(true);
            onRefresh();
        });
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_message, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            CommentEntity entity = adapter.getData().get(position);
            // A comment with isPraise 1 was already liked by this user, so a toast is shown and no
            // request is sent.
            if (entity.getIsPraise() == 1) {
                ToastUtil.getInstance().show("您已点赞哦");
                return;
            }
            presenter.likeComment(entity.getId(), position);
        });
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(workId, chapterId, type);
    }


    @Override
    public void onLikeCommentSuccess(int commentId, int position) {
        // The position was captured when the like was sent. A reload in the meantime could point
        // it at a different comment or out of range: then only the host's reload runs.
        if (adapter.getData().size() > position && adapter.getData().get(position).getId() == commentId) {
            // Marks the matched comment as praised and raises its count by one, e.g. 4 to 5, then
            // redraws the list.
            CommentEntity commentEntity = adapter.getData().get(position);
            commentEntity.setIsPraise(1);
            commentEntity.setNum(commentEntity.getNum() + 1);
            adapter.notifyDataSetChanged();
        }
        if (getActivity() instanceof CommentsActivity) {
            ((CommentsActivity)getActivity()).refreshComments();
        }
    }

    @Override
    public void showComments(List<CommentEntity> commentEntities) {
        // Replaces the whole list, so any like applied locally to the old entities is dropped in
        // favour of the loaded list.
        adapter.setNewData(commentEntities);
        stopRefreshing();
    }
}

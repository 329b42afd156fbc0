/*
 * Lists the user's own comments, on comics or on posts depending on the type chosen in
 * newInstance, with refresh handled by BaseRefreshFragment and data from MyCommentPresenter. The
 * type arrives as an argument, is read in onArgumentsHandle and kept across state restore. It
 * decides which screen a tapped row opens and which id a deletion sends. Deleting asks for
 * confirmation and calls the presenter with the row's position, and showDeleteResult removes that
 * row only if it still holds the deleted comment.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ArticleDetailActivity;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.adapter.ArticleCommentAdapter;
import com.garvotec.eggplant.base.BaseRefreshFragment;
import com.garvotec.eggplant.contract.CommentContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.presenter.MyCommentPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xdialog.ConfirmDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class CommentFragment extends BaseRefreshFragment<CircleMsgEntity.CommentBean, ArticleCommentAdapter, MyCommentPresenter> implements CommentContract.View {

    public final static int TYPE_COMIC = 11; //漫画评论
    public final static int TYPE_ARTICLE = 12; //帖子评论

    /**
     * Stores the type under "type", which onArgumentsHandle reads back; pass TYPE_COMIC or
     * TYPE_ARTICLE.
     */
    public static CommentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Saved and restored through CommentFragmentAutoSaveState under a key of its own.
     */
    @AutoRestore
    int type;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    public int getType() {
        return type;
    }

    @Override
    protected ArticleCommentAdapter createAdapter() {
        ArticleCommentAdapter adapter = new ArticleCommentAdapter(CommentFragment.TYPE_ARTICLE);
        // Sets the image shown when the list has no comments.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_my_comment, 0);
        return adapter;
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        refresh.setColorSchemeResources(R.color.yellow);
        return refresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
    }

    @Override
    public void onLazyLoad() {
        // The first load is a refresh, started when the base class calls onLazyLoad.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CircleMsgEntity.CommentBean item = adapter.getData().get(i);
                FragmentActivity context = getActivity();
                // Post comments open the post, and any other type opens the comic chapter by work
                // and chapter id.
                if (type == CommentFragment.TYPE_ARTICLE) {
                    ArticleDetailActivity.start(context, item.getArticleId());
                } else {
                    ComicReadActivity.start(context, item.getWork_id(), item.getChapter_id());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.btnDelete: {
                        CircleMsgEntity.CommentBean item = adapter.getData().get(i);
                        new ConfirmDialog(getActivity())
                                .setMessage(String.format("删除评论后，%s中的回复 \n也会被删除，确认删除？", type == TYPE_ARTICLE ? "帖子" : "漫画章节"))
                                .setOnConfirmListener(dialog -> {
                                    // A wait indicator appears before the request, and the dialog
                                    // closes right after it is sent; the result comes back through
                                    // showDeleteResult.
                                    WaitHelper.show3(getActivity());
                                    // Post comments are deleted by commetId and others by id, the
                                    // same fields showDeleteResult compares; the position goes
                                    // along so the row can be found again.
                                    presenter.deleteComment(type, type == TYPE_ARTICLE ? item.getCommetId() : item.getId(), i);
                                    dialog.dismiss();
                                })
                                .show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void showDeleteResult(int commentId, int position) {
        // The list may have changed while the request ran, so the row at this position is checked
        // before it is removed; a position past the end is ignored.
        if (adapter.getData().size() <= position) return;
        CircleMsgEntity.CommentBean item = adapter.getData().get(position);
        // A post comment with commetId 42 deleted from row 3 returns (42, 3), and row 3 is removed
        // only if it still holds commetId 42.
        if (type == TYPE_ARTICLE && item.getCommetId() != commentId) {
            return;
        }
        if (type != TYPE_ARTICLE && item.getId() != commentId) {
            return;
        }
        adapter.remove(position);
    }
}

/*
 * Shows the replies under one comment as a pull-to-refresh list, with a header giving the reply
 * count passed in by the caller. The comment id and count arrive as intent extras and are stored
 * in fields; the id is handed to the presenter through getCommentId. Tapping a row opens a reply
 * popup, and tapping an avatar or mention opens a user's home page. The like icon sends a praise
 * request, and its result comes back through onPraised, which patches that row in place.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.CommentDetailAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseRefreshActivity;
import com.garvotec.eggplant.contract.CommentDetailContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.popupwindow.ReplyPopupWindow;
import com.garvotec.eggplant.presenter.CommentDetailPresenter;

public class CommentDetailActivity extends BaseRefreshActivity<CommentDetailEntity, CommentDetailAdapter, CommentDetailPresenter> implements CommentDetailContract.CommentDetailView {

    String commentId;
    String replyCount;
    @BindView(R.id.btnClose)
    ImageView imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvNum)
    TextView tvNum;

    /**
     * The extra keys "commentId" and "num" must match those read in onIntentHandle. replyCount
     * travels as a String and is shown verbatim in the header.
     */
    public static void start(Context context, String commentId, String replyCount) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("num", replyCount);
        context.startActivity(intent);
    }

    @Override
    protected CommentDetailAdapter createAdapter() {
        return new CommentDetailAdapter();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // A vertical LinearLayoutManager is set here, before the list is returned to the base
        // class, so the list has a layout manager as soon as the base class receives it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow);
        return swipeRefreshLayout;
    }

    @Override
    public void onPraised(String commentId, int status, int position) {
        // position is the row whose like icon was tapped, passed through the presenter unchanged.
        // status is the like state sent with the request, so 1 means the row was liked before the
        // tap. Example: likenum 5 with status 1 becomes 4 with like status 0; with status 0 it
        // becomes 6 with like status 1.
        CommentDetailEntity entity = adapter.getData().get(position);
        entity.setLikenum(entity.getLikenum() + (status == 1 ? -1 : 1));
        entity.setLikeStatus(status == 1 ? 0 : 1);
        // Redraws every row, not only the changed position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Reloads the list through onRefresh.
        onRefresh();
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_commentdetail;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // If the "num" extra was absent, replyCount is null and string concatenation puts the word
        // "null" into the header. onRefresh then starts the first load.
        tvNum.setText("全部" + replyCount + "条回复");
        onRefresh();
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // getStringExtra returns null for a missing key, so either field may be null after this.
        commentId = intent.getStringExtra("commentId");
        replyCount = intent.getStringExtra("num");
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        imageView.setOnClickListener(v -> {
            finish();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a row whose sender uid equals the session id is ignored, so no reply popup
            // opens for it.
            if (App.getInstance().getSessionId() == this.adapter.getItem(position).getFromUid()) {
                return;
            }
            ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(CommentDetailActivity.this);
            replyPopupWindow.setListener(new CommentDetailReplyListener(CommentDetailActivity.this, position));
            replyPopupWindow.showWithDim();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.roundImage:
                    UserHomeActivity.start(CommentDetailActivity.this, this.adapter.getData().get(position).getFromUid());
                    break;
                case R.id.tvRemind:
                    // get(0) takes the first user in the reply's target list. That list must hold
                    // at least one entry, or this throws IndexOutOfBoundsException.
                    UserHomeActivity.start(CommentDetailActivity.this, this.adapter.getData().get(position).getToUserinfo().get(0).getId());
                    break;
                case R.id.imgGood:
                    //点赞
                    WaitHelper.show3(CommentDetailActivity.this);
                    // The reply id is sent as a String together with the row's current like
                    // status; onPraised later flips that status for the same position.
                    presenter.praiseComment(String.valueOf(this.adapter.getItem(position).getId()), this.adapter.getData().get(position).getLikeStatus(), position);
                    break;
                default:
                    break;
            }
        });
    }
}

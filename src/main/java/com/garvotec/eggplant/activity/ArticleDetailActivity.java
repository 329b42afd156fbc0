/*
 * Shows one circle post above its paged comments and turns taps on either into presenter calls,
 * whose results come back through the ArticleView methods below. onIntentHandle reads the post id
 * and the mine flag that start put in the intent. onInitCircle builds a one-row list for the post,
 * adds it as a header of the comment list and calls onRefresh to load. showDetail puts the post
 * into that header. Likes are applied locally once a result arrives: the status flips and the
 * count moves by one. The buy popup and the image viewer are made on first use and kept, so
 * onResume and back presses can check them later.
 */
package com.garvotec.eggplant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.CircleMessageAdapter;
import com.garvotec.eggplant.adapter.ArticleCommentAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseRefreshActivity;
import com.garvotec.eggplant.contract.ArticleDetailContract;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.ReportContentEntity;
import com.garvotec.eggplant.popupwindow.BuyPopupWindow;
import com.garvotec.eggplant.popupwindow.ReplyPopupWindow;
import com.garvotec.eggplant.presenter.ArticleDetailPresenter;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.widget.MessagePicturesLayout;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.Collections;
import java.util.List;

/**
 * A circle post with its comments, paged below it: comment, reply to a comment (tap it), like a
 * comment, like or buy the post, report it (not one's own, opened with mine).
 */
public class ArticleDetailActivity extends BaseRefreshActivity<CircleMsgEntity.CommentBean, ArticleCommentAdapter, ArticleDetailPresenter>
        implements ArticleDetailContract.ArticleView, MessagePicturesLayout.PictureClickListener, ImageWatcherProvider {

    /**
     * Id of the shown post, from the "articleId" extra (0 when missing); the presenter reads it
     * back through getArticleId.
     */
    private int articleId;
    /**
     * True for the user's own post; it hides the report button in onInitCircle.
     */
    private boolean mine;
    /**
     * Holds the post as its only row once showDetail has run; the header click handler indexes
     * into it by position.
     */
    private CircleMessageAdapter postAdapter;
    private EditText etComment;
    /**
     * Made on the first price result and reused after that; onResume checks whether it is still
     * showing.
     */
    private BuyPopupWindow buyPopup;
    private ImageWatcherHelper imageWatcher;

    /**
     * Opens the post as someone else's, so the report button stays visible.
     */
    public static void start(Context context, int articleId) {
        start(context, articleId, false);
    }

    public static void start(Context context, int articleId, boolean mine) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("mine", mine);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing mine extra gives false, which keeps the report button.
        articleId = intent.getIntExtra("articleId", 0);
        mine = intent.getBooleanExtra("mine", false);
    }

    @Override
    protected ArticleCommentAdapter createAdapter() {
        return new ArticleCommentAdapter(ArticleCommentAdapter.TYPE_COMMENT);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout refresh = findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.yellow);
        return refresh;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        etComment = findViewById(R.id.etComment);
        // Reads mine, which onIntentHandle set from the launch intent.
        findViewById(R.id.btnReport).setVisibility(mine ? View.GONE : View.VISIBLE);
        // The post itself is one row drawn as in the circle lists, above the comments.
        postAdapter = new CircleMessageAdapter(this, 0);
        // A nested list with its own layout manager lets the post row use the circle list's item
        // layout and child click ids.
        RecyclerView postView = new RecyclerView(this);
        postView.setLayoutManager(new LinearLayoutManager(this));
        postView.setAdapter(postAdapter);
        adapter.addHeaderView(postView);
        // First load; the same entry point runs again after a purchase and on resume with the buy
        // popup open.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnReport).setOnClickListener(v -> presenter.loadReports());
        findViewById(R.id.btnSendComment).setOnClickListener(v -> {
            // Blank or whitespace-only text is refused with a toast; the untrimmed text is what
            // gets sent.
            if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                ToastUtil.getInstance().show("请输入评论内容");
                return;
            }
            presenter.addComment(etComment.getText().toString());
            // The field is cleared as soon as the request is made, before any result arrives.
            etComment.setText("");
        });
        postAdapter.setOnItemChildClickListener((a, view, position) -> {
            CircleMsgEntity post = postAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.goodNum:
                    // A wait indicator goes up before the like request.
                    WaitHelper.show3(this);
                    // The status before the tap travels with the request and comes back to
                    // onArticleLiked, which flips it.
                    presenter.toggleLike(post.getLikeStatus(), articleId, position);
                    break;
                case R.id.needBuy:
                    WaitHelper.show3(this);
                    // The same articleId and position return in showPrice, which opens the buy
                    // popup for this row.
                    presenter.loadArticlePrice(articleId, position);
                    break;
                case R.id.btnUserHome:
                case R.id.imgHead:
                case R.id.tvNickname:
                    // A user id of 0 is skipped, so taps on the author then do nothing.
                    if (post.getUserId() != 0) {
                        UserHomeActivity.start(this, post.getUserId());
                    }
                    break;
                case R.id.topic:
                case R.id.topicOne:
                case R.id.topicTwo: {
                    // Maps the three topic views to indexes 0, 1 and 2; a tap on topicTwo opens
                    // the third topic of the post.
                    int index = view.getId() == R.id.topic ? 0 : view.getId() == R.id.topicOne ? 1 : 2;
                    TopicDetailActivity.start(this, post.getTopics().get(index).getId());
                    break;
                }
            }
        });
        // A tap on a comment offers a reply to it.
        adapter.setOnItemClickListener((a, view, position) -> {
            // A new popup for each tap; its listener gets the tapped comment's position.
            ReplyPopupWindow replyPopup = new ReplyPopupWindow(this);
            replyPopup.setListener(new ArticleDetailReplyListener(this, position));
            replyPopup.showWithDim();
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CircleMsgEntity.CommentBean comment = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.imgGood:
                    WaitHelper.show3(this);
                    // As with the post, the status before the tap goes along and returns in
                    // onLikeUpdated.
                    presenter.likeComment(comment.getCommetId(), position, comment.getLikeStatus());
                    break;
                case R.id.imgHead:
                    // uid is a string and is parsed here; a non-numeric value throws
                    // NumberFormatException.
                    UserHomeActivity.start(this, Long.parseLong(comment.getUid()));
                    break;
                case R.id.llReply:
                case R.id.llReplyOne:
                case R.id.tvReplyTotal:
                    // The comment id and its reply count are both handed over as strings.
                    CommentDetailActivity.start(this, String.valueOf(comment.getCommetId()), String.valueOf(comment.getReply_num()));
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An open buy popup on return means the user left it to recharge: the post is reloaded.
        if (buyPopup != null && buyPopup.isShowing()) {
            // The popup is dismissed first, then post and comments are reloaded.
            buyPopup.dismiss();
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes the back press to close itself; otherwise the activity
        // handles it.
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getArticleId() {
        return articleId;
    }

    @Override
    public void showDetail(CircleMsgEntity entity) {
        // Replaces the header data with exactly one row, so repeated refreshes never add a second
        // post.
        postAdapter.setNewData(Collections.singletonList(entity));
    }

    @Override
    public void showPrice(ComicContentEntity.PriceBean price, int articleId, int position) {
        // Reused across calls; only its article, price and title are set again.
        if (buyPopup == null) {
            buyPopup = new BuyPopupWindow(this);
        }
        // The second price argument is true when no one is logged in; the title is the text of the
        // post at position.
        buyPopup.setArticle(articleId, position)
                .setPrice(price, !App.isLoggedIn())
                .setChapterTitle(postAdapter.getData().get(position).getText())
                .setArticleMode(true);
        // After a purchase the whole page reloads.
        buyPopup.setListener((article, index) -> onRefresh());
        buyPopup.showWithDim();
    }

    @Override
    public void showReports(List<ReportContentEntity> reports) {
        // The items keep the order of reports, so the tapped index which picks the matching
        // entry's id.
        String[] reasons = new String[reports.size()];
        for (int i = 0; i < reasons.length; i++) {
            reasons[i] = reports.get(i).getContent();
        }
        new AlertDialog.Builder(this)
                .setTitle("举报")
                .setItems(reasons, (dialog, which) -> presenter.reportArticle(reports.get(which).getId(), articleId))
                .show();
    }

    /**
     * likeStatus is the comment's status before the tap.
     */
    @Override
    public void onLikeUpdated(int commentId, int position, int likeStatus) {
        // Drops the result when the row at position no longer holds commentId, as after a refresh
        // replaced the list during the request.
        CircleMsgEntity.CommentBean comment = adapter.getData().get(position);
        if (comment.getCommetId() != commentId) {
            return;
        }
        // Example: status 1 with 5 likes becomes 4 likes and status 0; any other status counts as
        // not liked, so the count goes up by one and the status becomes 1.
        comment.setLikenumX(comment.getLikenumX() + (likeStatus == 1 ? -1 : 1));
        comment.setLikeStatus(likeStatus == 1 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * likeStatus is the post's status before the tap.
     */
    @Override
    public void onArticleLiked(int likeStatus, int articleId, int position) {
        CircleMsgEntity post = postAdapter.getData().get(position);
        // Same flip as for comments, but on the post row and with no id check.
        post.setLikenum(post.getLikenum() + (likeStatus == 1 ? -1 : 1));
        post.setLikeStatus(likeStatus == 1 ? 0 : 1);
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClick(ImageView imageView, SparseArray<ImageView> imageList, List<Uri> uris, int position) {
        // Opening a picture also asks the presenter to mark the post as read.
        presenter.markArticleRead(articleId);
        getImageWatcher().show(imageView, imageList, uris);
    }

    @Override
    public ImageWatcherHelper getImageWatcher() {
        if (imageWatcher == null) {
            // Made lazily inside parent_container with a null download handler.
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.parent_container), null);
        }
        return imageWatcher;
    }
}

/*
 * Binds comment rows from one layout in one of two modes fixed at construction. TYPE_COMMENT shows
 * another user's comment with avatar, like state and count, and up to two reply previews.
 * TYPE_MY_COMMENT shows the current user's own comment under the name and avatar read from the
 * stored user, swapping the like controls for a delete button. Clicks registered through
 * addOnClickListener reach the owner through the base adapter's child-click listener, so the owner
 * must tell the view ids apart.
 */
package com.garvotec.eggplant.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ArticleCommentAdapter extends BaseQuickAdapter<CircleMsgEntity.CommentBean, BaseViewHolder> {

    public static final int TYPE_COMMENT = 11;
    public static final int TYPE_MY_COMMENT = 12;

    private final int viewType;
    private String nickname;
    private String userThumb;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * viewType should be TYPE_COMMENT or TYPE_MY_COMMENT; for any other value convert binds
     * nothing.
     */
    public ArticleCommentAdapter(int viewType) {
        super(R.layout.item_comment);
        this.viewType = viewType;
        // The stored user is read once here, so later profile changes need a new adapter. If no
        // user is stored, the name and avatar stay null.
        if (viewType != TYPE_COMMENT) {
            UserEntity userEntity = SPUtil.getUser();
            if (userEntity != null) {
                nickname = userEntity.getNickname();
                userThumb = userEntity.getThumb();
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final CircleMsgEntity.CommentBean comment) {
        if (viewType == TYPE_COMMENT) {
            helper.setText(R.id.tvTime, comment.getCreattime())
                    .setText(R.id.tvComment, comment.getTextX());
            // Up to two replies are previewed, and the total line appears only when there are more
            // than two. getReply_list must not return null here. A reused row first hides the
            // reply views of the comment it showed before.
            helper.setGone(R.id.llReply, false).setGone(R.id.llReplyOne, false).setGone(R.id.tvReplyTotal, false);
            // The first reply fills the llReply preview whenever the list is non-empty. Its
            // content goes through CommonUtils.formatContent before display.
            if (comment.getReply_list().size() != 0) {
                helper.getView(R.id.llReply).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvReplyName, comment.getReply_list().get(0).getUsername() + ":")
                        .setText(R.id.tvReplyContent, CommonUtils.formatContent(comment.getReply_list().get(0).getContent()));
            }
            // The second preview shows only when at least two replies exist. For example, with
            // three replies both previews and the total line show, and with one reply only llReply
            // does.
            if (comment.getReply_list().size() >= 2) {
                helper.getView(R.id.llReplyOne).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvReplyNameOne, comment.getReply_list().get(1).getUsername() + ":")
                        .setText(R.id.tvReplyContentOne, CommonUtils.formatContent(comment.getReply_list().get(1).getContent()));
            }
            if (comment.getReply_list().size() > 2) {
                helper.getView(R.id.tvReplyTotal).setVisibility(View.VISIBLE);
            }
            PicLoad.loadAvatar(mContext, comment.getUserface(), helper.getView(R.id.imgHead));
            // A likeStatus of 1 selects the highlighted thumb. Any other value shows the plain
            // one.
            helper.setImageResource(R.id.imgGood, comment.getLikeStatus() == 1 ?
                    R.drawable.ic_comment_up_selected :
                    R.drawable.ic_comment_up)
                    .setText(R.id.tvName, comment.getNickname())
                    .setText(R.id.num, String.valueOf(comment.getLikenumX()))
                    .addOnClickListener(R.id.imgGood)
                    .addOnClickListener(R.id.llReply)
                    .addOnClickListener(R.id.llReplyOne)
                    .addOnClickListener(R.id.tvReplyTotal)
                    .addOnClickListener(R.id.imgHead);
            // The visibility check stands in for "more than two replies". The total shown comes
            // from getReply_num, not the list size, so it can exceed the number of replies loaded
            // here.
            TextView tvReplyTotal = helper.getView(R.id.tvReplyTotal);
            if (tvReplyTotal.getVisibility() == View.VISIBLE) {
                tvReplyTotal.setText("共有" + comment.getReply_num() + "条回复" + ">");
            }
        } else if (viewType == TYPE_MY_COMMENT) {
            // Only this branch passes the comment text through formatContent; the other mode shows
            // getTextX as it is.
            helper.setText(R.id.tvTime, comment.getCreattime());
            helper.setText(R.id.tvComment, CommonUtils.formatContent(comment.getTextX()));
            // Every row in this mode uses the current user's avatar and nickname, not the
            // comment's own userface or nickname.
            PicLoad.loadAvatar(mContext, userThumb, helper.getView(R.id.imgHead));
            helper.setText(R.id.tvName, nickname).
                    setGone(R.id.num, false).
                    setGone(R.id.imgGood, false).
                    setVisible(R.id.btnDelete, true).
                    addOnClickListener(R.id.btnDelete);
        }
    }

}

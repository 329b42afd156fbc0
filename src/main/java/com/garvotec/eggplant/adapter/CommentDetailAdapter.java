package com.garvotec.eggplant.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailEntity, BaseViewHolder> {


    public CommentDetailAdapter() {
        // Created without an initial list; data is supplied later.
        super(R.layout.item_comment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailEntity item) {
        PicLoad.loadHead(mContext, item.getUserface(), helper.getView(R.id.roundImage));

        helper.setText(R.id.tvName, item.getUsername())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.num, String.valueOf(item.getLikenum()));

        //处理点赞显示，1 为已点赞
        int likeIconId = item.getLikeStatus() == 1 ? R.drawable.ic_comment_up_selected
                : R.drawable.ic_comment_up;
        // Only a likeStatus of 1 shows the highlighted icon; any other value shows the plain one.
        helper.setImageResource(R.id.imgGood, likeIconId);

        //给Like图标加点击事件，使 Item 中的 View 获取和 Item 一样的点击效果
        helper.addOnClickListener(R.id.imgGood);

        //回复的评论
        helper.addOnClickListener(R.id.tvRemind);
        //头像
        helper.addOnClickListener(R.id.roundImage);
        // Uses only the first target user, giving text such as "@name：". tvRemind is made visible
        // here, and hidden for a reply without a target user.
        if (item.getToUserinfo().size() != 0) {
            TextView tvRemind = helper.getView(R.id.tvRemind);
            tvRemind.setVisibility(View.VISIBLE);
            //提醒文字
            tvRemind.setText("@" + item.getToUserinfo().get(0).getUsername() + "：");
        } else {
            helper.setGone(R.id.tvRemind, false);
        }
    }
}

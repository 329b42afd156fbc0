/*
 * Binds comment rows: author name, send time, formatted text, like count, avatar, and a like icon
 * whose taps go to the adapter's child-click listener.
 */
package com.garvotec.eggplant.adapter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * One formatter per adapter, reused for every row and using the device's default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CommentAdapter() {
        super(R.layout.item_comment, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        // createDate is in seconds. The 1000L factor makes the milliseconds product a long, so
        // values above 2,147,483 seconds do not overflow int.
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, timeFormat.format(item.getCreateDate() * 1000L))
                .setText(R.id.tvComment, CommonUtils.formatContent(item.getContent()))
                .setText(R.id.num, String.valueOf(item.getNum()));

        PicLoad.loadHead(mContext, item.getThumb(), helper.getView(R.id.imgHead));

        //处理点赞显示，1 为已点赞
        int likeIconId = item.getIsPraise() == 1 ? R.drawable.ic_comment_up_selected
                : R.drawable.ic_comment_up;
        helper.setImageResource(R.id.imgGood, likeIconId);
        /*给Like图标加点击事件，使 Item 中的 View 获取和 Item 一样的点击效果*/
        helper.addOnClickListener(R.id.imgGood);
    }
}

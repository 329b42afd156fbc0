package com.garvotec.eggplant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.FollowIconHelper;
import com.garvotec.eggplant.model.entity.AttentionCollectEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shows followed entries in the home item layout.
 */
public class FollowedAdapter extends BaseQuickAdapter<AttentionCollectEntity, BaseViewHolder> {

    public FollowedAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionCollectEntity item) {
        ImageView imgThumb = helper.a(R.id.imgThumb);
        PicLoad.loadThumb(x, item.getThumb(), imgThumb);
        helper.a(R.id.tvTitle, item.getTitle())
                .a(R.id.tvReadNum, item.getTitle());
        TextView btnFollow = helper.a(R.id.btnFollow);
        // Only an isFollow of 1 counts as followed; any other value shows the unfollowed state.
        FollowIconHelper.setFollowIcon(btnFollow, item.getIsFollow() == 1, false);
        helper.a(new int[]{R.id.btnFollow});
    }
}

/*
 * Binds followed works into the item_home layout: thumbnail, title, popularity count and a follow
 * button. The button's icon shows the followed state when isFollow is 1, and its taps reach the
 * adapter's child-click listener instead of the row click.
 */
package com.garvotec.eggplant.adapter;

import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.FollowIconHelper;
import com.garvotec.eggplant.model.entity.AttentionCollectEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowedAdapter extends BaseQuickAdapter<AttentionCollectEntity, BaseViewHolder> {

    public FollowedAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionCollectEntity item) {
        PicLoad.loadThumb(mContext, item.getThumb(), helper.getView(R.id.imgThumb));
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvReadNum, "人气：" + item.getSum());
        TextView btnFollow = helper.getView(R.id.btnFollow);
        // Any isFollow other than 1 shows the not-followed state.
        FollowIconHelper.setFollowIcon(btnFollow, item.getIsFollow() == 1, false);
        helper.addOnClickListener(R.id.btnFollow);
    }
}

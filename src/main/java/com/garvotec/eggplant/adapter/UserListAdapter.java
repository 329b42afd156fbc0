package com.garvotec.eggplant.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.util.PicLoad;

import java.util.ArrayList;

/**
 * Rows of a fans or follows list: avatar, nickname and fan count, with "follow" while the viewer
 * does not follow the row's user and "followed" (tap to unfollow) when they do.
 */
public class UserListAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    public UserListAdapter(UserListContract.Type type) {
        // Fans and follows lists share one row layout, whatever the type.
        super(R.layout.item_user_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        PicLoad.loadHead(mContext, item.getUserface(), helper.getView(R.id.imgHead));
        // Status 1 means the viewer follows the row's user. Exactly one of the two buttons shows.
        // Both go to the child-click listener, which tells them apart by view id.
        helper.setText(R.id.tvNickname, item.getNickname())
                .setText(R.id.tvFansNum, mContext.getString(R.string.fans) + " " + item.getFansNum())
                .setGone(R.id.btnFollow, item.getStatus() != 1)
                .setGone(R.id.btnWeFollow, item.getStatus() == 1)
                .addOnClickListener(R.id.btnFollow, R.id.btnWeFollow);
    }
}

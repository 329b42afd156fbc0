/*
 * Lists the user's own works by reusing the home feed item layout. It hides that layout's follow
 * button and puts a publish date where the read count normally goes.
 */
package com.garvotec.eggplant.adapter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.DateFormatHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OwnWorkAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {

    public OwnWorkAdapter() {
        // Starts with an empty list, so the data arrives later through the base adapter's data
        // methods.
        super(R.layout.item_home, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        helper.setVisible(R.id.btnFollow, false);
        PicLoad.loadImage(mContext,item.getThumb(),helper.getView(R.id.imgThumb));
        // tvAuthor carries the subtitle. tvReadNum shows "发布时间：" followed by the creation date as
        // formatted by the shared DateFormatHelper.
        helper.setText(R.id.tvTitle, item.getTitle()).
                setText(R.id.tvAuthor, item.getSubTitle()).
                setText(R.id.tvReadNum,"发布时间："+ DateFormatHelper.getInstance().format(item.getCreateDate()));
    }
}

/*
 * Lists topics the user follows, each with its title and thumbnail. The follow button always reads
 * "followed" and is clickable.
 */
package com.garvotec.eggplant.adapter;


import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopicAdapter extends BaseQuickAdapter<TopicDetailEntity, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_followed_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailEntity topic) {
        // The button label does not depend on the entity. Taps reach the owner through the
        // child-click listener.
        helper.setText(R.id.tvTitle,topic.getTitle())
                .setText(R.id.btnFollow,mContext.getString(R.string.followed))
                .addOnClickListener(R.id.btnFollow);
        PicLoad.loadImage(mContext,topic.getThumb(),helper.getView(R.id.imgThumb));
    }



}

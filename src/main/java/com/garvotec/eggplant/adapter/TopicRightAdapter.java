/*
 * Binds the topics of the chosen category, showing title, post count and thumbnail.
 */
package com.garvotec.eggplant.adapter;


import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopicRightAdapter extends BaseQuickAdapter<TopicEntity.ListBean, BaseViewHolder> {

    public TopicRightAdapter() {
        super(R.layout.item_topic_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity.ListBean bean) {
        // The count is followed by "个帖子", e.g. 5 reads "5个帖子".
        helper.setText(R.id.title,bean.getTopicTitle())
            .setText(R.id.num,bean.getTopicNum()+"个帖子");
        PicLoad.loadImage(mContext,bean.getTopicThumb(),helper.getView(R.id.thumb));
    }


}

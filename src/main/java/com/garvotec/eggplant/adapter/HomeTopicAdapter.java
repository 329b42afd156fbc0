/*
 * Binds a two-type topic list: type 1 rows use the title layout and type 2 rows the content
 * layout. The type comes from each HomeTopicEntity's item type.
 */
package com.garvotec.eggplant.adapter;


import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.HomeTopicEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTopicAdapter extends BaseMultiItemQuickAdapter<HomeTopicEntity, BaseViewHolder> {
    public HomeTopicAdapter(List<HomeTopicEntity> data) {
        super(data);
        // Any other item type has no registered layout.
        addItemType(1, R.layout.item_home_topic_title);
        addItemType(2, R.layout.item_home_topic_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeTopicEntity item) {
        //根据不同itemView填充数据
        helper.setText(R.id.tvTitle,item.getTitle());
        // Both layouts get the title; only content rows also load the thumbnail into imgBig.
        if(helper.getItemViewType()==2){
            //bind and download image
            PicLoad.loadImage(mContext,item.getThumb(), helper.getView(R.id.imgBig));
        }

    }
}

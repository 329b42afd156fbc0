/*
 * Supplies item_message rows for a list of MessageEntity items; convert sets no views, so each row
 * shows only the layout's own content.
 */
package com.garvotec.eggplant.adapter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.MessageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MessagePrivateAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MessagePrivateAdapter() {
        super(R.layout.item_message, new ArrayList<>());
    }

    /**
     * Nothing item-specific is ever written, so recycled rows need no reset.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {

    }
}

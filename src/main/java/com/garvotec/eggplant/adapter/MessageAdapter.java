/*
 * Binds each message to the official-message row, showing title, content and time as given. The
 * row layout is the same whatever context and type the constructor receives.
 */
package com.garvotec.eggplant.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.MessageEntity;

import java.util.ArrayList;

/**
 * Rows of a message list (type 4: official messages): title, content and time.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MessageAdapter(Context context, int type) {
        // Starts with an empty list; rows arrive later through the adapter's data calls.
        super(R.layout.item_official_message, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        // The time is shown exactly as the string from getCreateTime, with no formatting here.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateTime());
    }
}

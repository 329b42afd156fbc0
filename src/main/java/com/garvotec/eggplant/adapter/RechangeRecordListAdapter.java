/*
 * Binds recharge records, showing each field as the entity provides it.
 */
package com.garvotec.eggplant.adapter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RechangeRecordListAdapter extends BaseQuickAdapter<RechangeRecordEntity,BaseViewHolder> {
    public RechangeRecordListAdapter() {
        // Starts with an empty list that is filled later through the base adapter.
        super(R.layout.item_rechange_record,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, RechangeRecordEntity item) {
        // The order number is placed into the order_number_format string resource. That resource
        // must contain a format slot for it.
        helper.setText(R.id.tv_number,String.format(mContext.getString(R.string.order_number_format),item.getOrderNumber()));
        helper.setText(R.id.tv_state,item.getOrderState());
        helper.setText(R.id.tv_time,item.getOrderAddTime());
        helper.setText(R.id.tv_cash,item.getOrderCash());
    }
}

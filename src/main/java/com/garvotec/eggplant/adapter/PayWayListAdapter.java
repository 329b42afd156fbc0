/*
 * Shows payment methods as an icon plus a check mark. The selected state is read from each
 * entity's checked flag, so changing the selection means updating the flags and rebinding.
 */
package com.garvotec.eggplant.adapter;


import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PayWayListAdapter extends BaseQuickAdapter<PayProductEntity.PayTypeEntity,BaseViewHolder> {
    public PayWayListAdapter() {
        super(R.layout.item_pay_way, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder helper, PayProductEntity.PayTypeEntity item) {
        PicLoad.loadIcon(mContext,item.getIcon(), helper.getView(R.id.iv_pay));
        // The mark is set as the view's background, not its image source.
        helper.getView(R.id.iv_checked).setBackgroundResource(item.isChecked() ? R.mipmap.ic_pay_selected : R.mipmap.ic_pay_default);
    }
}

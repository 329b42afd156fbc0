/*
 * Binds wallet products into a grid of priced tiles. The last item in the data is always rendered
 * as a fixed "more offers coming" tile rather than as its own product.
 */
package com.garvotec.eggplant.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WalletAdapter extends BaseQuickAdapter<PayProductEntity,BaseViewHolder> {

    public boolean checkMode = false;

    public WalletAdapter() {
        super(R.layout.item_wallet);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayProductEntity item) {
        // The last position is chosen by layout position against the data size. With four
        // products, position 3 becomes the placeholder, and that product's title, price and icon
        // are never shown.
        if ((getData().size() - 1) == helper.getLayoutPosition()) {
            //最后一条
            ((ImageView)helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.img_vip_tu_4);
            helper.setText(R.id.tv_price,"更多优惠敬请期待");
            helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_state).setVisibility(View.GONE);
            // The placeholder always uses the unselected border, even if its entity is marked
            // selected.
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_coin_border_normal);
        }else{
            // Every other tile hides the placeholder label and restores the priced layout, undoing
            // a recycled placeholder view.
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
            helper.getView(R.id.ll_state).setVisibility(View.VISIBLE);
            // The selected flag only swaps the border, so changing the selection means updating
            // the flags and rebinding.
            helper.getView(R.id.ll_state).setBackgroundResource(item.isSelected() ? R.drawable.shape_coin_border_checked : R.drawable.shape_coin_border_normal);
            helper.setText(R.id.tv_title,item.getTitle());
            // Amounts are shown with a "¥" prefix, e.g. 30 reads "¥30".
            helper.setText(R.id.tv_price,String.format("¥%s",item.getAmount()));
            PicLoad.loadImage(mContext,item.getIcon(), helper.getView(R.id.iv_icon));
        }
    }
}

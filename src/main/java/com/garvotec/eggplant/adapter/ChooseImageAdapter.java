package com.garvotec.eggplant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.util.PicLoad;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * The chosen pictures or video of a new post, followed by an "add" cell (at position == data size)
 * while fewer than maxCount are chosen. A tap on the add cell's image and on a cell's delete
 * button go to the child-click listener; a tap on a chosen item goes to the item-click listener.
 */
public class ChooseImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private final int maxCount;

    public ChooseImageAdapter(int maxCount) {
        super(R.layout.item_choose_image);
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9: 3 chosen items give 4 rows, and 9 chosen give 9 rows with no add cell.
        return getData().size() < maxCount ? getData().size() + 1 : getData().size();
    }

    /** One kind of row: the add cell is bound as a row with no item. */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView image = helper.getView(R.id.image);
        // Null only for the extra position after the last item.
        if (item == null) {
            helper.setGone(R.id.btnDel, false).setImageResource(R.id.image, R.drawable.ic_add);
            // The add cell's image goes to the child-click listener.
            helper.addOnClickListener(R.id.image);
            return;
        }
        // A chosen item's image passes taps on to the row.
        image.setOnClickListener(null);
        image.setClickable(false);
        // Shown again because a reused add-cell view has it hidden.
        helper.setGone(R.id.btnDel, true).addOnClickListener(R.id.btnDel);
        PicLoad.loadImage(mContext, item.getPath(), image);
    }
}

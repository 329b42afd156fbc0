/*
 * Binds the mixed home feed, choosing a layout by item type: 0 for a category header, 1, 2, 3 and
 * 30 for work cards, and 4 for a picture. The card types share one branch and differ only in which
 * fields they set. Type 1 cards also get a rank icon from their distance to the header before
 * them.
 */
package com.garvotec.eggplant.adapter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HomeItemAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    public HomeItemAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.layout_index_recommend);
        addItemType(1, R.layout.item_home_1);
        addItemType(2, R.layout.item_home_2);
        addItemType(3, R.layout.item_home_3);
        addItemType(30, R.layout.item_home_3_have_padding);
        addItemType(4, R.layout.item_home_4);
    }

    // 向前查找最近的分类标题所在位置，找不到则返回传入位置
    private int findHeaderPosition(int position) {
        // Starts one before position, so position itself is never matched. When no earlier entry
        // has style 0, returning position makes the caller's rank 0.
        for (int i = position - 1; i > -1; i--) {
            if (getData().get(i).getStyle() == 0) {
                return i;
            }
        }
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.title, item.getCategory());
                PicLoad.loadThumb(mContext, item.getIcon(), helper.getView(R.id.icon));
                break;
            case 1:
            case 2:
            case 3:
            case 30:
                PicLoad.loadThumb(mContext, item.getThumb(), helper.getView(R.id.imgThumb));
                helper.setText(R.id.tvTitle, item.getTitle());
                // The description goes only on types 1 and 2, the follower count on 2, 3 and 30,
                // and the category tag on 3 and 30. Type 30 is bound like 3, in its padded layout.
                if (helper.getItemViewType() != 3 &&
                        helper.getItemViewType() != 30)
                    helper.setText(R.id.desc, item.getDesc());
                if (helper.getItemViewType() == 3 ||
                        helper.getItemViewType() == 2 ||
                        helper.getItemViewType() == 30)
                    helper.setText(R.id.tvSum, item.getCollect() + "关注");
                if (helper.getItemViewType() == 3 ||
                        helper.getItemViewType() == 30)
                    helper.setText(R.id.tvTag, item.getCategoriesToString());

                if (helper.getItemViewType() == 1) {
                    // Rank counts rows after the header. With a style-0 entry at data index 0 and
                    // this row at layout position 2, findHeaderPosition(1) returns 0, so level is
                    // 2 - 1 - 0 = 1, the first-place icon.
                    int level = helper.getLayoutPosition()
                            - 1 - findHeaderPosition(helper.getLayoutPosition() - 1);
                    int resId;
                    switch (level) {
                        case 1:
                            resId = R.mipmap.ico_first;
                            break;
                        case 2:
                            resId = R.mipmap.ico_second;
                            break;
                        case 3:
                            resId = R.mipmap.ico_third;
                            break;
                        default:
                            // Ranks above 3 show no icon; 0 clears one left by a recycled row.
                            resId = 0;
                            break;
                    }
                    helper.setImageResource(R.id.imgLevel, resId);
                }
                break;
            case 4:
                PicLoad.loadImage(mContext, item.getPic_url(), helper.getView(R.id.pic));
                break;
            default:
                break;
        }
    }
}

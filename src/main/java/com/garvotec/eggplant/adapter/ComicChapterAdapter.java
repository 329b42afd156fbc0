/*
 * Binds each chapter row of a comic either as an ad slot or as a chapter entry. The caller sets
 * defaultThumb, paidMode and boughtEntity directly, and convert reads them on every bind, so
 * changes show only after rows rebind. For chapters, paidMode decides whether a thumbnail shows
 * and which of two badge sets is used. isBought then picks the paid badge or the need-buy badge.
 */
package com.garvotec.eggplant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.DateFormatHelper;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ComicChapterAdapter extends BaseQuickAdapter<ComicChapterEntity, BaseViewHolder> {

    public String defaultThumb;
    public boolean paidMode = false;
    public BoughtEntity boughtEntity;

    public ComicChapterAdapter() {
        super(R.layout.item_comic_chapter, new ArrayList<>());
    }

    /**
     * No purchase data counts as not bought. An isVip above 1 counts every chapter as bought:
     * isVip 2 with an empty list still returns true. Otherwise the chapter id must appear in the
     * bought list.
     */
    private boolean isBought(int chapterId){
        if (boughtEntity == null) return false;
        if (boughtEntity.getIsVip() > 1) return true;
        for (Integer i : boughtEntity.getBought()) {
            if (i - chapterId == 0) return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicChapterEntity item) {
        ImageView imgAd = helper.getView(R.id.imgAd);
        View tvAd = helper.getView(R.id.tvAd);
        AdEntity adEntity = item.getAdEntity();
        if (adEntity != null) {
            imgAd.setVisibility(View.VISIBLE);
            tvAd.setVisibility(View.VISIBLE);
            // The ad row shows the row's own thumb, not an image taken from the AdEntity.
            PicLoad.loadImage(mContext, item.getThumb(), imgAd);
            //给广告位添加点击事件，从而能监听到点击
            helper.addOnClickListener(R.id.imgAd);
        } else {
            tvAd.setVisibility(View.GONE);
            imgAd.setVisibility(View.GONE);
            ImageView imgChapter = helper.getView(R.id.imgChapter);
            if (paidMode) {
                imgChapter.setVisibility(View.VISIBLE);
                String url;
                // The chapter's own thumb wins whenever it is non-empty; defaultThumb is used only
                // when the chapter thumb is empty and defaultThumb is not.
                if (TextUtils.isEmpty(defaultThumb) || !TextUtils.isEmpty(item.getThumb())) {
                    url = item.getThumb();
                }else {
                    url = defaultThumb;
                }
                PicLoad.loadImage(mContext, url, imgChapter);
            } else {
                imgChapter.setVisibility(View.GONE);
            }

            boolean bought = isBought(item.getChapterId());
            // At most one badge shows, and only for status 1. paidMode picks imgPaid/imgNeedBuy or
            // their "2" variants, and bought picks paid over need-buy; for example, status 1 in
            // free mode and not bought shows only imgNeedBuy2.
            boolean read = item.getStatus() == 1 && paidMode && bought;
            boolean buy = item.getStatus() == 1 && paidMode && !bought;
            boolean read2 = item.getStatus() == 1 && !paidMode && bought;
            boolean buy2 = item.getStatus() == 1 && !paidMode && !bought;
            helper.setText(R.id.tvChapterName, item.getTitle())
                    .setText(R.id.tvChapterUpdateTime, DateFormatHelper.getInstance().formatDate(item.getCreateDate()))
                    .setText(R.id.tvViewNum, String.valueOf(item.getSum()))
                    .setVisible(R.id.imgPaid, read)
                    .setVisible(R.id.imgNeedBuy, buy)
                    .setVisible(R.id.imgPaid2, read2)
                    .setVisible(R.id.imgNeedBuy2, buy2);

        }
    }
}

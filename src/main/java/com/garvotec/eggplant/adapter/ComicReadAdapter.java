/*
 * Shows each page of a comic chapter as a full-width zoomable image. convert first decodes the
 * page as a bitmap only to learn its size. It then loads the page into the BigImageView at screen
 * width and the matching height. onViewRecycled releases the zoom view's image when a row leaves
 * the screen.
 */
package com.garvotec.eggplant.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;

import java.util.ArrayList;
import java.util.List;

public class ComicReadAdapter extends BaseQuickAdapter<ComicContentEntity.ContentsBean, BaseViewHolder> {


    /**
     * Read once per adapter instance; every page is sized to this width.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(App.getAppContext());

    public ComicReadAdapter() {
        super(R.layout.item_read, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicContentEntity.ContentsBean item) {
        BigImageView bigImageView = helper.getView(R.id.img);
        // The row keeps its page, so a size that arrives after the row was reused is dropped.
        bigImageView.setTag(R.id.img, item);
        // 先加载一遍原图取得尺寸，再按屏幕宽度计算高度
        Glide.with(mContext)
                .asBitmap()
                .load(item.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (bigImageView.getTag(R.id.img) != item) return;
                        int picWidth = resource.getWidth();
                        int picHeight = resource.getHeight();
                        // The height keeps the page's aspect ratio at screen width: an 800 x 1200
                        // page on a 1080 px screen gives 1080 * 1200 / 800 = 1620 px.
                        int realHeight = (int) (screenWidth * picHeight * 1.0f / picWidth);
                        PicLoad.loadBigImage(screenWidth, realHeight, item.getUrl(), bigImageView);
                    }
                });
    }

    @Override
    public void setNewData(@Nullable List<ComicContentEntity.ContentsBean> data) {
        super.setNewData(data);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        BigImageView bigImageView = holder.getView(R.id.img);
        SubsamplingScaleImageView ssiv = bigImageView.getSSIV();
        if (ssiv != null) {
            // Frees the recycled row's decoded image tiles so that off-screen pages do not hold
            // bitmap memory.
            ssiv.recycle();
        }
    }
}

package com.garvotec.eggplant.util;

import android.content.Context;
import android.widget.ImageView;

import com.garvotec.eggplant.model.entity.BannerEntity;
import com.youth.banner.loader.ImageLoader;

/**
 * Image loader of the home banner, whose items are BannerEntity objects; each shows its thumb.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner passes each item of its image list as path, so that list must hold only
        // BannerEntity objects; anything else throws ClassCastException.
        BannerEntity banner = (BannerEntity) path;
        PicLoad.loadImage(context, banner.getThumb(), imageView);
    }
}

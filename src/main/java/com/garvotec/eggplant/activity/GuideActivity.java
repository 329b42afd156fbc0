/*
 * Shows three bundled guide images in a banner that the user swipes by hand, and opens the main
 * screen when the start button is tapped.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;

import butterknife.BindView;

/**
 * The guide pages shown on the first start after an install or update; the start button opens
 * the main screen.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.guideBanner)
    Banner mGuideBanner;
    @BindView(R.id.btnStart)
    Button mBtnStart;

    @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The images are resource ids, so the loader casts each path back to Integer and sets it
        // directly; auto play is turned off.
        mGuideBanner.setImages(Arrays.asList(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3))
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setImageResource((Integer) path);
                    }
                })
                .isAutoPlay(false)
                .start();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnStart.setOnClickListener(v -> {
            MainActivity.launch(this);
            // finish takes the guide off the back stack, so back from the main screen does not
            // return here.
            finish();
        });
    }
}

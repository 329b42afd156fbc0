// Stand-in for Banner 1.4.x (com.youth.banner), not served: only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of images drawn by the ImageLoader, with an optional title line and
 * a row of dots (the LinearLayout with id circleIndicator, inside a RelativeLayout). It turns
 * pages by itself every delay milliseconds while auto play is on and nobody touches it.
 */
public class Banner extends FrameLayout {

    // Banner styles (setBannerStyle).
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    private static final int CIRCLE_INDICATOR_TITLE = 4;
    private static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    // Indicator gravities (setIndicatorGravity).
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView titleView;

    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private int delayTime = 2000;
    private boolean autoPlay = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && autoPlay) {
                // The wrap from the last page back to page 0 scrolls backwards through every page
                // here, unlike the library, which pads its adapter with copies of the end pages so
                // the carousel keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout root = new RelativeLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setBackgroundColor(0x44000000);
        titleView.setPadding(dp(10), 0, dp(10), 0);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(32));
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.setVisibility(GONE);
        root.addView(titleView, titleParams);

        indicator = new LinearLayout(context);
        // The id comes from the app's merged resources, where the original banner layout put it.
        indicator.setId(context.getResources().getIdentifier("circleIndicator", "id", context.getPackageName()));
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(32));
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.leftMargin = dp(10);
        indicatorParams.rightMargin = dp(10);
        root.addView(indicator, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // This stub throws when the transformer class cannot be created, unlike the library,
            // which logs the failure and returns the banner unchanged.
            throw new IllegalArgumentException("Cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages, dots and title from the settings so far; call it after the setters. */
    public Banner start() {
        stopAutoPlay();
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        if (!images.isEmpty()) {
            viewPager.setCurrentItem(0, false);
            showPage(0);
        }
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private boolean showsIndicator() {
        return bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE;
    }

    private boolean showsTitle() {
        return bannerStyle == CIRCLE_INDICATOR_TITLE || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(showsIndicator() && images.size() > 1 ? VISIBLE : GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (indicatorGravity == LEFT) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (indicatorGravity == RIGHT || showsTitle()) {
            // With a title line the dots sit at its right end, clear of the text.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        indicator.setLayoutParams(params);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
        }
    }

    private void showPage(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dots are plain ovals coloured in code, unlike the library, which draws them from
            // its selected and unselected drawable resources.
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
        if (showsTitle() && position < titles.size()) {
            titleView.setText(titles.get(position));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

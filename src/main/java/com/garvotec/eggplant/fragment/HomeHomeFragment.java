/*
 * Builds the home feed: a swipe-refresh RecyclerView on a six-column grid, with a banner carousel
 * header and a category shortcut header above recommendation items that set their own span widths.
 * The presenter supplies data through the view callbacks: showBanners delivers server banners,
 * showDialogAd and showAd deliver two ads, and showRecommends delivers the feed. The banner and ad
 * callbacks can arrive in any order, so each one stores its value and calls refreshBanners, which
 * merges the ads into the banner list once banners exist. Pull-to-refresh reloads banners and
 * recommendations, and banner autoplay follows the fragment's onStart and onStop.
 */
package com.garvotec.eggplant.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.CategoryActivity;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.activity.HtmlActivity;
import com.garvotec.eggplant.activity.RecommendActivity;
import com.garvotec.eggplant.activity.SearchActivity;
import com.garvotec.eggplant.adapter.ColumnSpacingDecoration;
import com.garvotec.eggplant.adapter.HomeItemAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.HomeHomeContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BannerEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.presenter.HomeHomePresenter;
import com.garvotec.eggplant.util.BannerImageLoader;
import com.garvotec.eggplant.util.LayoutHelper;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeHomeFragment extends BaseFragment<HomeHomePresenter> implements HomeHomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.btnSearch)
    View mBtnSearch;

    private Banner banner;
    private View bannerView;
    private HomeItemAdapter adapter;

    /**
     * Holds the list passed to showBanners by reference; refreshBanners adds ads to it and removes
     * them in place, and banner clicks index into it.
     */
    private List<BannerEntity> banners;
    /**
     * firstAd is set by showDialogAd and goes to position 0; secondAd is set by showAd and goes to
     * position 1.
     */
    private AdEntity firstAd, secondAd;

    /**
     * @Decription 首页底部增加end样式
     */
    private void addEndFooter() {
        // Called only when the adapter has no footer yet, so the animated end marker is added
        // once. It spans the full width, is 66dp tall and has 4dp padding.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        int padding = ScreenUtils.dp2px(App.getAppContext(),4.0f);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(App.getAppContext(),66.0f)));
        PicLoad.loadGif(getContext(), "file:///android_asset/home_bottom_end.gif", imageView);
        adapter.addFooterView(imageView);
    }

    private void adjustBannerHeight() {
        // 图片尺寸为750*469
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Keeps the 750:469 aspect ratio at full screen width. For a width of 1080, 1080*469 =
        // 506520, and 506520/750 = 675.36, which is truncated to 675 px.
        params.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 469 * 1.0f / 750);
        bannerView.setLayoutParams(params);

        // Assumes the banner's indicator sits in a RelativeLayout; it is raised 12dp from the
        // banner's bottom edge.
        LinearLayout linearLayout = banner.findViewById(R.id.circleIndicator);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dip2px(getActivity(), 12);
        linearLayout.setLayoutParams(layoutParams);
    }

    private void adjustSearchTopMargin() {
        // Posted so the change runs after the view is attached and laid out, pushing the search
        // button below the status bar.
        mBtnSearch.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBtnSearch.getLayoutParams();
                params.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
                mBtnSearch.setLayoutParams(params);
            }
        });
    }

    private void refreshBanners() {
        if (banners == null) {
            return;
        }
        // Removes the previously inserted ads before the ads are inserted again, so repeated calls
        // do not stack duplicates. Link banners (tag 4) from the server stay.
        banners.removeAll(Stream.of(banners)
                .filter(banner -> banner.getAdEntity() != null)
                .toList());
        BannerEntity bannerFirst = null, bannerSecond = null;
        // An ad whose status is 0 is left out; its image becomes the banner thumbnail.
        if (firstAd != null && firstAd.getStatus() != 0) {
            bannerFirst = new BannerEntity();
            bannerFirst.setAdEntity(firstAd);
            bannerFirst.setThumb(firstAd.getImage());
        }
        if (secondAd != null && secondAd.getStatus() != 0) {
            bannerSecond = new BannerEntity();
            bannerSecond.setAdEntity(secondAd);
            bannerSecond.setThumb(secondAd.getImage());
        }
        // Ads are inserted only when there are at least two entries. With server banners [s1, s2]
        // and both ads, the result is [first, second, s1, s2]; with a single server banner,
        // neither ad is shown. If only the second ad is present, the result is [s1, second, s2].
        if (bannerFirst != null && banners.size() > 1) {
            banners.add(0, bannerFirst);
        }
        if (bannerSecond != null && banners.size() > 1) {
            banners.add(1, bannerSecond);
        }
        // Passes the same list object that click handling indexes, so banner positions and list
        // indices stay aligned.
        banner.setImages(banners);
        banner.start();
    }

    @Override
    public void showEmpty() {
        // Stops the refresh spinner that onInitCircle turned on, so an empty result does not leave
        // it spinning.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAd(AdEntity adEntity) {
        this.secondAd = adEntity;
        refreshBanners();
    }

    @Override
    public void showDialogAd(AdEntity adEntity) {
        this.firstAd = adEntity;
        refreshBanners();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_home;
    }

    @Override
    public void showBanners(List<BannerEntity> banners) {
        this.banners = banners;
        refreshBanners();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);
        // Six grid columns; the span lookup below lets each item take 1 to 6 of them.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mRecycler.addItemDecoration(new ColumnSpacingDecoration(getActivity()));
        adapter = new HomeItemAdapter();

        // banner
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_banner, mRecycler, false);
        banner = bannerView.findViewById(R.id.banner);
        // Posted because the screen width and the banner's indicator layout are read after layout.
        banner.post(() -> adjustBannerHeight());

        // category
        View categoryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_category, mRecycler, false);
        categoryView.findViewById(R.id.btnNew)
                .setOnClickListener(v -> {
                    RecommendActivity.start(getActivity(), C.Recommend.NEW);
                });
        categoryView.findViewById(R.id.btnHot)
                .setOnClickListener(v -> {
                    RecommendActivity.start(getActivity(), C.Recommend.HOT);
                });
        categoryView.findViewById(R.id.btnCategory)
                .setOnClickListener(v -> {
                    CategoryActivity.startCategory(getActivity());
                });

        // banner init
        banner.setImageLoader(new BannerImageLoader());
        adapter.addHeaderView(bannerView);
        adapter.addHeaderView(categoryView);

        // multiple span
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Reads the span width from the item at this data index, so every HomeMultipleItem
                // must report a span that fits within 6.
                return adapter.getData().get(i).getSpanSize();
            }
        });
        mRecycler.setAdapter(adapter);
        // Shows the spinner on first display, before any data arrives.
        mRefresh.setRefreshing(true);
        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
        // Keeps the banner and category headers visible while the empty placeholder is shown.
        adapter.setHeaderAndEmpty(true);
        adjustSearchTopMargin();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnSearch.setOnClickListener(v -> {
            SearchActivity.start(getActivity(), 1);
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            HomeMultipleItem item = adapter.getData().get(position);
            // itemType 0 opens a recommendation list for the item's type and category; itemType 4
            // is handled like an ad; any other type opens a comic theme by id.
            if (item.getItemType() == 0) {
                RecommendActivity.start(getActivity(), item.getType(), item.getCategory());
            } else {
                if(item.getItemType() == 4){
                    // Copies the item's link and target fields into a throwaway AdEntity so that
                    // AdEntity.handle performs the navigation.
                    AdEntity adEntity = new AdEntity();
                    adEntity.setUrl(item.getWeb_url());
                    adEntity.setBook_id(item.getBook_id());
                    adEntity.setChapter_id(item.getChapter_id());
                    adEntity.setJump_type(item.getJump_type());
                    adEntity.handle(getActivity());
                } else {
                    ComicThemeActivity.start(getActivity(), item.getId());
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is an index into banners, which at this point includes any inserted
                // ads.
                BannerEntity bannerEntity = banners.get(position);
                // Inserted ads are recognised by a non-null AdEntity and delegate to it; server
                // banners are routed by tag.
                if (bannerEntity.getAdEntity() != null) {
                    bannerEntity.getAdEntity().handle(getActivity());
                } else {
                    switch (bannerEntity.getTag()) {
                        // Tag 1 does nothing, and a tag not listed here is ignored.
                        case 1:
                            break;
                        case 2:
                            ComicThemeActivity.start(getActivity(), bannerEntity.getWork_id());
                            break;
                        case 3:
                            ComicReadActivity.start(getActivity(), bannerEntity.getWork_id(), bannerEntity.getChapter_id());
                            break;
                        case 4:
                            // A web banner with an empty URL does nothing.
                            if (!TextUtils.isEmpty(bannerEntity.getUrl())) {
                                HtmlActivity.start(getActivity(), bannerEntity.getUrl());
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Ads are not requested again; the ads already stored are reinserted when the new banners
        // arrive through showBanners.
        presenter.loadBanners();
        presenter.loadRecommends();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started and is paused in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void showRecommends(List<HomeMultipleItem> data) {
        List<HomeMultipleItem> items = new ArrayList<>();
        // Flattens the feed: each item is followed by its expanded children, except style 4 items,
        // which stand alone.
        for (HomeMultipleItem item : data) {
            items.add(item);
            if (item.getStyle() != 4) {
                items.addAll(item.buildListToHomeItemStyle());
            }
        }
        // Replaces all data rather than appending, so a refresh does not duplicate items.
        adapter.setNewData(items);
        if (adapter.getFooterLayoutCount() == 0){
            addEndFooter();
        }
    }
}

/*
 * Shows the topic home page: a banner of featured topics on top and a tab strip whose pages are
 * three-column grids, one per topic group. onLazyLoad fires three requests at once, for an ad, the
 * topic groups and the banner. The ad and topic callbacks meet through the fields adItem and
 * topicList, so the ad lands in the grids whichever reply comes first. bindTopics flattens each
 * group, inserts the ad if it is known and installs the pager adapter; a non-null adapter is what
 * stops later lazy loads from requesting again. Hosted in TopicActivity, the page acts as a picker
 * that returns the tapped topic; otherwise a tap opens the topic's detail page.
 */
package com.garvotec.eggplant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.HtmlActivity;
import com.garvotec.eggplant.activity.TopicActivity;
import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.adapter.HomeTopicAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.HomeTopicEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.TopicBannerEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.ScreenUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.stub.StubApp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeTopicFragment extends BaseFragment {

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.status)
    View status;
    /**
     * Holds the subscriptions of the requests started in onLazyLoad. onDestroyView clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs on the topic list reply. In TopicActivity the first group is dropped, and an empty list
     * is left as it is. Each group's list is then rebuilt so every topic is followed by the
     * entries from its buildToItemList, which the grid shows right after that topic.
     */
    private void bindTopics(List<HomeTopicEntity> list) {
        if (getActivity() instanceof TopicActivity) {
            if (list.size() > 0) {
                list.remove(0);
            }
        }
        // titleList is filled in the same order as list, after the removal above, so tab i is
        // titled by group i.
        List<String> titleList = new ArrayList<>();
        for (HomeTopicEntity topicEntity : list) {
            titleList.add(topicEntity.getTitle());
            List<HomeTopicEntity> itemList = new ArrayList<>();
            for (HomeTopicEntity topicItem : topicEntity.getList()) {
                itemList.add(topicItem);
                itemList.addAll(topicItem.buildToItemList());
            }
            topicEntity.setList(itemList);
        }
        // Saved so an ad reply that arrives later can still be inserted into these same lists.
        topicList = list;
        // If the ad reply came first, adItem is already set and is inserted here, before any page
        // is built.
        insertAdIntoLists(list);
        mViewPager.setAdapter(new TopicPagerAdapter(getActivity(), list, titleList));
        // setViewPager must follow setAdapter, since the tab strip reads its tab titles through
        // the adapter's getPageTitle.
        mTab.setViewPager(mViewPager);
    }

    /**
     * Stays null until an ad reply with a non-zero status arrives. One object is shared by every
     * group's list.
     */
    private HomeTopicEntity adItem;
    /**
     * Stays null until bindTopics runs. The ad callback uses it to reach lists that are already on
     * screen.
     */
    private List<HomeTopicEntity> topicList;

    /**
     * Places adItem into each group's list at the first index above zero whose item has topicType
     * 1, so the ad comes after the list's opening item rather than at the top. The scan stops at
     * an existing ad entry, which keeps a second call from adding the ad twice. For example,
     * [A(1), a1, a2, B(1), b1] becomes [A, a1, a2, ad, B, b1]; on a second run the scan meets the
     * ad at index 3 and stops. A list with no such item gets no ad, and nothing happens while
     * adItem is null.
     */
    private void insertAdIntoLists(List<HomeTopicEntity> list) {
        if (list == null) {
            return;
        }
        for (HomeTopicEntity topicEntity : list) {
            List<HomeTopicEntity> itemList = topicEntity.getList();
            if (adItem != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    HomeTopicEntity homeTopicEntity = itemList.get(i);
                    if (homeTopicEntity.getAdEntity() != null) {
                        break;
                    }
                    if (i > 0 && homeTopicEntity.getTopicType() == 1) {
                        itemList.add(i, adItem);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds each page on demand as a RecyclerView grid over one group's item list, and titles the
     * tabs from titleList.
     */
    static class TopicPagerAdapter extends PagerAdapter {

        /**
         * A 4 dp margin, converted to pixels once per adapter.
         */
        private int pageMargin = ScreenUtils.dp2px(App.getAppContext(), 4.0F);
        /**
         * Held weakly so the adapter does not keep the activity alive. get() may return null once
         * the activity is gone.
         */
        private final WeakReference<Activity> activityRef;
        private final List<HomeTopicEntity> topicList;
        private final List<String> titleList;

        public TopicPagerAdapter(Activity activity, List<HomeTopicEntity> topicList, List<String> titleList) {
            this.activityRef = new WeakReference<>(activity);
            this.topicList = topicList;
            this.titleList = titleList;
        }

        @Override
        public int getCount() {
            return topicList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity check is the whole
            // test.
            return view == o;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            // The margin is applied left, right and bottom, with no top padding.
            recyclerView.setPadding(pageMargin, 0, pageMargin, pageMargin);
            // Three spans per row. The span lookup below decides how many spans each item takes.
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
            HomeTopicAdapter adapter = new HomeTopicAdapter(topicList.get(position).getList());
            adapter.bindToRecyclerView(recyclerView);
            // Items of itemType 1 fill a whole row of three spans, and all others take one cell.
            adapter.setSpanSizeLookup((gridLayoutManager, itemPos) -> {
                HomeTopicEntity entity = adapter.getData().get(itemPos);
                if (entity.getItemType() == 1) {
                    return 3;
                }
                return 1;
            });

            // Entries of itemType 1 ignore taps, and the ad entry hands the tap to its AdEntity.
            // Other entries are topics: in TopicActivity the id and title go back as the activity
            // result and the activity closes; elsewhere the detail page opens for that id.
            adapter.setOnItemClickListener((adapter1, view, pos) -> {
                HomeTopicEntity entity = adapter.getData().get(pos);
                if (entity.getItemType() == 1) {
                    return;
                }
                if (entity.getAdEntity() != null) {
                    entity.getAdEntity().handle(container.getContext());
                    return;
                }
                // If the weak reference has been cleared, get() is null, this check fails, and the
                // detail page opens instead.
                if (activityRef.get() instanceof TopicActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("topic_id", entity.getId());
                    intent.putExtra("topic_title", entity.getTitle());
                    activityRef.get().setResult(Activity.RESULT_OK, intent);
                    activityRef.get().finish();
                } else {
                    TopicDetailActivity.start(container.getContext(), entity.getId());
                }
            });

            // PagerAdapter requires the view to be added to the container before it is returned.
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the RecyclerView that instantiateItem returned.
            container.removeView((View) object);
        }
    }

    @BindView(R.id.topicBanner)
    Banner mBanner;
    /**
     * Filled by the banner reply just before showBanner, in the order of its data, so index i
     * matches item i of the result.
     */
    private List<String> bannerTitles;
    private List<String> bannerImages;
    MyImageLoader imageLoader;

    /**
     * Configures and starts the banner. It reads bannerTitles and bannerImages, so both must be
     * set before the call. A click at position p opens the p-th item's url in HtmlActivity and
     * shows a toast with the p-th title.
     */
    public void showBanner(Result<List<TopicBannerEntity>> result) {

        imageLoader = new MyImageLoader();


        //设置banner样式
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(imageLoader);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(bannerTitles);
        // With autoplay on, the banner turns to the next page every 3000 ms.
        mBanner.setDelayTime(3000);

        mBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.setImages(bannerImages).setOnBannerListener(new OnBannerListener() {

            // position indexes both the result data and bannerTitles, and these line up because
            // both come from the same reply.
            public void OnBannerClick(int position) {
                HtmlActivity.start(getActivity(), result.getData().get(position).getUrl());
                Toast.makeText(getActivity(), "你在戳" + bannerTitles.get(position), Toast.LENGTH_SHORT).show();
            }
        }).start();


    }

    private class MyImageLoader extends ImageLoader{
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide is given the context that StubApp.getOrigApplicationContext returns for the
            // application context, rather than the fragment.
            Glide.with(StubApp.getOrigApplicationContext(context.getApplicationContext())).load(path).into(imageView);

        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending requests so no callback touches the destroyed views. Unlike
        // dispose, it leaves the container usable if the view is created again.
        disposables.clear();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // In TopicActivity, loading starts at once. Elsewhere loading is left to lazy load, and
        // only the status bar spacer is sized here.
        if (getActivity() instanceof TopicActivity) {
            onLazyLoad();
        } else {
            // 状态栏占位高度
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // Posted so it runs after the view is attached and getLayoutParams is set. The
                // spacer then matches the status bar height.
                status.post(() -> {
                    ViewGroup.LayoutParams params = status.getLayoutParams();
                    params.height = ScreenUtils.getStatusBarHeight(getActivity());
                    status.setLayoutParams(params);
                });
            }
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // A set adapter means the topics were already bound, so a repeated lazy load sends no
        // requests.
        if (mViewPager.getAdapter() == null) {
            NetRequestListenerImp<Result<AdEntity>> adListener = new NetRequestListenerImp<Result<AdEntity>>() {
                @Override
                public void success(Result<AdEntity> result) {
                    AdEntity adEntity = result.getData();
                    if (adEntity == null) {
                        return;
                    }
                    // A status of 0 is treated the same as no ad: adItem stays null and no list
                    // gets an ad.
                    if (adEntity.getStatus() == 0) {
                        return;
                    }
                    // The ad becomes a topic entry with topicType 2. The click handler recognises
                    // it by its AdEntity.
                    adItem = new HomeTopicEntity();
                    adItem.setAdEntity(adEntity);
                    adItem.setTitle("广告");
                    adItem.setTopicType(2);
                    adItem.setThumb(adEntity.getImage());
                    // This does nothing if the topics have not arrived yet; bindTopics inserts the
                    // ad later in that case.
                    insertAdIntoLists(topicList);
                    // Pages already shown hold these lists in their grids, which are told of the ad.
                    for (int i = 0; i < mViewPager.getChildCount(); i++) {
                        ((RecyclerView) mViewPager.getChildAt(i)).getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void error(String message) {
                    super.error(message);
                }
            };
            NetRequestListenerImp<Result<List<HomeTopicEntity>>> requestListener = new NetRequestListenerImp<Result<List<HomeTopicEntity>>>() {
                @Override
                public void success(Result<List<HomeTopicEntity>> result) {
                    bindTopics(result.getData());
                }

                @Override
                public void error(String message) {
                    super.error(message);
                }
            };
            NetRequestListener<Result<List<TopicBannerEntity>>> bannerListener = new NetRequestListener<Result<List<TopicBannerEntity>>>() {
                @Override
                public void success(Result<List<TopicBannerEntity>> result) {
                    // New lists are made on every reply and filled in result order.
                    bannerTitles = new ArrayList<>();
                    bannerImages = new ArrayList<>();

                    for (int i = 0; i < result.getData().size(); i++) {
                        bannerTitles.add(result.getData().get(i).getTitle());
                        bannerImages.add(result.getData().get(i).getImg());
                    }
                    showBanner(result);
                }

                // A failed banner request is ignored, and the banner is never configured.
                @Override
                public void error(String s) {

                }
            };

            // All three observers are handed the shared disposables, which onDestroyView clears.
            Observer adObserver = ModelHelper.createResultObserver(disposables, adListener, true);
            Observer listObserver = ModelHelper.createResultObserver(disposables, requestListener, true);
            Observer bannerObserver = ModelHelper.createResultObserver(disposables, bannerListener, true);
            // The three requests run independently and may finish in any order. The ad and topic
            // callbacks each handle either order.
            Http.getInstance().getAd(8, adObserver);
            Http.getInstance().getHomeTopicList(listObserver);
            Http.getInstance().getTopicBanner(bannerObserver);

        }
    }
}

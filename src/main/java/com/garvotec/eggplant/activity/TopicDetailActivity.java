/*
 * Shows one topic's page: a collapsing header with the topic's avatar, blurred backdrop, post
 * count, introduction and follow button, a rotating banner of pinned posts, and two tabbed post
 * lists. The topic id comes from the start intent through onIntentHandle. onInitCircle asks the
 * presenter for pinned posts and builds the tab fragments. setTopicInfo, onFollowChanged and
 * showRoofPlacement fill the header and banner once data arrives. mTopicId, mTopicTitle and
 * isFollow are shared by the click handlers and are saved across recreation. Back presses and
 * pauses go to a lazily created image viewer first.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.TopicFollowContract;
import com.garvotec.eggplant.fragment.CircleListFragment;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.listener.AppBarStateChangeListener;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.popupwindow.PublishPopupWindow;
import com.garvotec.eggplant.presenter.TopicDetailPresenter;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.superluo.textbannerlibrary.TextBannerView;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements TopicFollowContract.TopicFollowView, ImageWatcherProvider {
    /**
     * Topic id from the "topic_id" extra, or 0 when the extra is absent; saved and restored
     * together with mTopicTitle and isFollow.
     */
    @AutoRestore int mTopicId;
    /**
     * Stays null until setTopicInfo runs; onPushMsgClick treats null as "data not loaded yet" and
     * refuses to open the publish menu.
     */
    @AutoRestore String mTopicTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.btnFollow)
    Button mBtnFollow;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.blur)
    ImageView mBur;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    /**
     * Mirrors the follow button's state and decides whether a click follows at once or first asks
     * to confirm unfollowing.
     */
    @AutoRestore boolean isFollow;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tbvRoofplacement)
    TextBannerView tbv_roofplacement;
    /**
     * Parallel lists: the id at index i in roofTopicIds belongs to the pinned post whose text is
     * at index i in roofTexts, kept as strings and parsed back to int on a banner click.
     */
    private List<String> roofTexts = new ArrayList<>();
    private List<String> roofTopicIds = new ArrayList<>();

    /**
     * Slot 0 is the first tab's list and slot 1 the second's; the array length also sets how many
     * tab titles get their typeface reset.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    /**
     * Null until getImageWatcher is first called; onBackPressed and onPause check for null before
     * using it.
     */
    ImageWatcherHelper imageWatcher;

    /**
     * Callers pass the topic id here, and onIntentHandle reads it back under the same "topic_id"
     * key.
     */
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    public ImageWatcherHelper getImageWatcher() {
        // Built on first request over the R.id.container view, so no viewer exists until something
        // asks for one.
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.container), null);
        }
        return imageWatcher;
    }

    @Override
    public void onFollowChanged(boolean isChecked) {
        // Stored before the button is restyled, so the next click on the follow button sees the
        // new state.
        isFollow = isChecked;
        if (isChecked) {
            mBtnFollow.setText("已关注");
            // When the topic is followed, the leading plus icon and all its spacing are removed.
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(0);
            mBtnFollow.setPadding(0, 0, 0, 0);
        } else {
            mBtnFollow.setText("关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_normal, 0, 0, 0);
            // A negative 16dp gap between icon and text, offset by 16dp of left padding, sets
            // where the plus icon sits relative to the label.
            mBtnFollow.setCompoundDrawablePadding(-ScreenUtils.dp2px(this, 16));
            mBtnFollow.setPadding(ScreenUtils.dp2px(this, 16), 0, 0, 0);
        }
    }

    /**
     * isFollow is an int flag: exactly 1 means followed and any other value means not followed.
     * For example, number 12 shows "12 个帖子".
     */
    public void setTopicInfo(String title, String img, int number, int isFollow, String introduce) {
        mTopicTitle = title;
        mToolbar.setTitle(title);
        mNum.setText(String.format("%s 个帖子", number));
        tvIntroduce.setText(introduce);
        PicLoad.loadHead(this, img, mImgHead);
        onFollowChanged(isFollow == 1);

        // The same image is loaded again as a bitmap so that Blurry can draw a blurred copy into
        // the backdrop view; PicLoad above loads the avatar itself.
        Glide.with(this)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Blurry.with(TopicDetailActivity.this).from(resource).into(mBur);
                    }
                });
    }

    @Override
    public void showRoofPlacement(List<RoofPlacementEntity> datas){
        // An empty list hides the banner and returns without touching the text and id lists.
        if(datas.size()==0){

            tbv_roofplacement.setVisibility(View.GONE);
            return;
        }

        for(int i=0;i<datas.size();i++){
            roofTexts.add(datas.get(i).getText());
            roofTopicIds.add(String.valueOf(datas.get(i).getId()));
        }

        // The banner shows the collected texts; the click listener uses the item's position to
        // index roofTopicIds.
        tbv_roofplacement.setDatas(roofTexts);
    }

    public int layoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onBackPressed() {
        // Back first goes to the image viewer; the activity is only closed when no viewer exists
        // or handleBackPressed() returns false.
        if (imageWatcher == null || !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBeforeCreateCircle() {
        // 此Activity不使用状态栏处理
        statusBarEnabled = false;
        // 设置状态栏透明，默认不显示背板
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @OnClick(R.id.btnFollow)
    public void onClick(View v) {
        // Unfollowing requires confirmation in a dialog, while following is sent straight away.
        if (isFollow) {
            new com.xdialog.XDialog(this)
                    .setMessage(App.getAppContext().getString(R.string.cancel_follow))
                    .setPositiveListener(pXDialog -> {
                        // A waiting indicator is shown before the unfollow request, and the dialog
                        // closes right after the request is issued.
                        WaitHelper.show3(this);
                        presenter.unfollowTopic(mTopicId);
                        pXDialog.dismiss();
                    }).show();
        } else {
            presenter.followTopic(mTopicId);
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Pinned posts are requested with mTopicId, so the id must already be set from the intent
        // or from saved state.
        presenter.loadRoofPlacement(mTopicId);
        ViewHelper.adjustTopMargin(mToolbar);
        // The first argument selects each tab's list (-1 for the first tab, -2 for the second),
        // and both tabs share the topic id.
        fragments[0] = CircleListFragment.newTopicInstance(-1, mTopicId);
        fragments[1] = CircleListFragment.newTopicInstance(-2, mTopicId);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"新贴", "热门"});
        mViewPager.setAdapter(tabPagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so this must come after
        // setAdapter; getTabAt below relies on those tabs existing.
        mTab.setViewPager(mViewPager);
        // 取消字体强行改粗
        for(int i = 0; i < fragments.length; i++) {
            ((TextView) mTab.getTabAt(i)).setTypeface(Typeface.DEFAULT);
        }
        // White title over the expanded header image, dark title once the toolbar is collapsed.
        mCollapsing.setExpandedTitleColor(Color.WHITE);
        mCollapsing.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color));
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra gives topic id 0.
        mTopicId = intent.getIntExtra("topic_id", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // The on-screen back button calls finish directly, bypassing the image viewer check in
        // onBackPressed.
        mBtnBack.setOnClickListener(v -> finish());
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed header: light status bar mode and a dark back arrow. Expanded or in
                // between: dark mode and a white arrow.
                switch (state) {
                    case COLLAPSED:
                        StatusBarUtil.setLightMode(TopicDetailActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back);
                        break;
                    case IDLE:
                    case EXPANDED:
                        StatusBarUtil.setDarkMode(TopicDetailActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back_white);
                        break;
                    default:
                        break;
                }
            }
        });
        tbv_roofplacement.setItemOnClickListener(new com.superluo.textbannerlibrary.ITextBannerItemClickListener(){
            @Override
            public void onItemClick(String data, int position) {
                // position indexes roofTopicIds, which was filled in the same order as the banner
                // texts.
                ArticleDetailActivity.start(TopicDetailActivity.this,Integer.parseInt(roofTopicIds.get(position)));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open viewer is given a back press on pause, so it can close before the screen is
        // left.
        if (imageWatcher != null) {
            imageWatcher.handleBackPressed();
        }
    }

    @OnClick(R.id.btnPushMsg)
    public void onPushMsgClick(View view) {
        // Checks run in order: topic data loaded (title set), then user logged in, then the
        // publish menu is shown.
        if (mTopicTitle != null) {
            if (App.isLoggedIn()) {
                // The popup and its listener are built once and reused; the listener reads
                // mTopicTitle and mTopicId only when a choice is made.
                if (pushPopup == null) {
                    pushPopup = new PublishPopupWindow(this);
                    pushPopup.setListener(new PublishPopupWindow.OnPublishListener() {
                        @Override
                        public void onPushDz() {
                            // Each publish choice opens the post editor with the topic preset,
                            // differing only in the post type.
                            PushPostActivity.startWithTopic(TopicDetailActivity.this, PushPostActivity.TYPE_TEXT, mTopicTitle, mTopicId);
                        }

                        @Override
                        public void onPushVideo() {
                            PushPostActivity.startWithTopic(TopicDetailActivity.this, PushPostActivity.TYPE_VIDEO, mTopicTitle, mTopicId);
                        }

                        @Override
                        public void onPushTw() {
                            PushPostActivity.startWithTopic(TopicDetailActivity.this, PushPostActivity.TYPE_IMAGE, mTopicTitle, mTopicId);
                        }
                    });
                }
                pushPopup.showWithDim();
            } else {
                ToastUtil.getInstance().show("您当前还未登录哦！");
                LoginActivity.startLoginActivity(this);
            }
        } else {
            ToastUtil.getInstance().show("数据未加载，请刷新页面哦");
        }
    }

    private PublishPopupWindow pushPopup;

    @Override
    protected void onResume() {
        super.onResume();
        // The banner animation runs only while the page is in use: it starts in onResume and stops
        // in onStop.
        tbv_roofplacement.startViewAnimator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tbv_roofplacement.stopViewAnimator();
    }
}

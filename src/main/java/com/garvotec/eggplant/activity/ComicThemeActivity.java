/*
 * Shows one comic's detail page: a collapsing header with cover, view count, category tags and
 * follow button, above two tabbed fragments for the introduction and the chapter list. The comic
 * id arrives in the launch intent, is saved across recreation and is passed to the presenter. The
 * presenter's callbacks (showTheme, showChapters, showBought, showAd, onFollowChanged) fill the
 * header and hand data to the fragments by fixed array index. The start-read button is set by
 * updateStartReadButton, which prefers the locally stored reading record over the chapter list and
 * runs again on every resume.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.ComicDetailContract;
import com.garvotec.eggplant.fragment.ComicChapterListFragment;
import com.garvotec.eggplant.fragment.ComicIntroduceFragment;
import com.garvotec.eggplant.helper.FollowIconHelper;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.helper.ShareHelper;
import com.garvotec.eggplant.helper.UnFollowHelper;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.listener.AppBarStateChangeListener;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.ComicThemePresenter;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

public class ComicThemeActivity extends BaseActivity<ComicThemePresenter> implements ComicDetailContract.ComicDetailView {

    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsingTitle;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tvViewNum)
    TextView mTvViewNum;
    @BindView(R.id.layoutFollow)
    View mLayoutFollow;
    @BindView(R.id.btnFollow)
    TextView mBtnFollow;
    @BindView(R.id.tvHistory)
    TextView mTvHistory;
    @BindView(R.id.btnStartRead)
    Button mBtnStartRead;
    @BindView(R.id.tagGroupView)
    LinearLayout mTagGroupView;

    /**
     * Index 0 is the introduction fragment and index 1 is the chapter list; the casts in the
     * presenter callbacks rely on this order, and the array is null until onInitCircle runs.
     */
    private BaseFragment[] fragments;
    private ComicThemeEntity themeEntity;
    /**
     * Chapter the start-read button opens; it stays null until showChapters or a stored reading
     * record supplies one, and until then a tap does nothing.
     */
    private ComicChapterEntity chapterEntity;
    @AutoRestore
    int comicId;
    /**
     * Static, so it is shared by every instance and outlives a single page; this class only reads
     * it, in onRestart.
     */
    public static boolean needRefresh = false;

    static {
        StubApp.interface11(4912);
    }

    /**
     * The id travels as the "comic_id" extra that onIntentHandle reads back.
     */
    public static void start(Context context, int comicId) {
        Intent starter = new Intent(context, ComicThemeActivity.class);
        starter.putExtra("comic_id", comicId);
        context.startActivity(starter);
    }

    @Override
    public void onBeforeCreateCircle() {
        // Turns off the inherited status-bar flag and instead lets the header image draw under a
        // translucent status bar.
        statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    private void shareTheme() {
        // Sharing waits until showTheme has stored the theme.
        if (this.themeEntity != null){
            ShareHelper.share(this, "1");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comic_theme;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show2(this, 2);
        fragments = new BaseFragment[]{
                new ComicIntroduceFragment(),
                new ComicChapterListFragment()
        };
        // Tab titles are matched to fragments by position, so both arrays must keep the same order
        // and length.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, new String[]{"简介", "内容"});
        mViewPager.setAdapter(adapter);
        mTab.setViewPager(mViewPager);
        // Posted so the switch happens after the adapter is attached and the tabs exist. Index 1
        // opens on the chapter tab, without animation.
        mViewPager.post(() -> {
            mViewPager.setCurrentItem(1, false);
            presenter.loadBought(comicId);
            presenter.loadTheme(comicId);
            presenter.loadChapterList(comicId);
        });
        ViewHelper.adjustTopMargin(mToolbar);
        mCollapsingTitle.post(() -> adjustTitleHeight());
        ViewHelper.adjustTopMargin(mLayoutFollow);
    }

    private void adjustTitleHeight() {
        //头部高度按469:750的比例随屏幕宽度设置
        ViewGroup.LayoutParams playLp = mCollapsingTitle.getLayoutParams();
        float ratio = 469;
        // With a 1080 px wide screen: 1080 * 469 / 750 = 675.36, truncated to 675 px.
        playLp.height = (int) (ScreenUtils.getScreenWidth(this) * ratio * 1.0f / 750);
        mCollapsingTitle.setLayoutParams(playLp);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share){
                shareTheme();
            }
            return true;
        });
        mBtnFollow.setOnClickListener(v -> {
            // The button's visible text holds the follow state. When it reads the attention label
            // the comic is not followed yet and a follow request is sent; any other text opens the
            // unfollow dialog instead.
            if (mBtnFollow.getText().toString().trim().equals(getString(R.string.attention))){
                WaitHelper.show2(this, 1);
                presenter.follow(comicId);
            }else {
                UnFollowHelper.showUnfollowDialog(this, comicId, presenter);
            }
        });
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    // IDLE is grouped with EXPANDED, so the follow block, view count and tags stay
                    // visible while the bar sits between the two states; INVISIBLE on collapse
                    // keeps their space in the layout.
                    case EXPANDED:
                    case IDLE:
                        //展开状态
                        mLayoutFollow.setVisibility(View.VISIBLE);
                        mTvViewNum.setVisibility(View.VISIBLE);
                        mTagGroupView.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED:
                        //折叠状态
                        mLayoutFollow.setVisibility(View.INVISIBLE);
                        mTvViewNum.setVisibility(View.INVISIBLE);
                        mTagGroupView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // Falls back to 0 when the extra is missing.
        comicId = intent.getIntExtra("comic_id", 0);
    }

    @Override
    public void onFollowChanged(int id, int position, int isFollow) {
        // Only isFollow is used here; 1 means followed, and any other value means not followed.
        FollowIconHelper.setFollowIcon(mBtnFollow, isFollow == 1, false);
    }

    @Override
    public void showAd(AdEntity adEntity) {
        ((ComicChapterListFragment)fragments[1]).setAd(adEntity);
    }

    /**
     * The follow state arrives inside the bought data, so each loadBought result, including the
     * one from onRestart, also refreshes the follow button before the chapter list receives it.
     */
    @Override
    public void showBought(BoughtEntity bought) {
        //判断该漫画是否收藏
        onFollowChanged(comicId, 0, bought.getIsFollow());
        ((ComicChapterListFragment)fragments[1]).setBought(bought);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On restart, only the bought chapters are reloaded, and only when needRefresh is set.
        if (needRefresh){
            presenter.loadBought(comicId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing null re-reads the local reading record, so coming back to this page shows the
        // latest chapter; with no record the button keeps what it showed before.
        updateStartReadButton(null);
    }

    @Override
    public void onFollowIdsLoaded(List<Integer> ids) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.getInstance().showShort(message);
    }

    public void startRead(int comicId, int chapterId) {
        ComicReadActivity.start(this, comicId, chapterId);
    }

    @Override
    public void showChapters(List<ComicChapterEntity> list) {
        // A copy: the fragment puts its ad row into the list it is given.
        ((ComicChapterListFragment)fragments[1]).setChapters(new ArrayList<>(list));
        // An empty list still reaches the fragment but leaves the introduction and the start
        // button unchanged.
        if (list.size() <= 0){
            return;
        }
        //根据列表顺序确定最新一话和起始章节
        ComicChapterEntity chapter = null;
        // One chapter with status 1 is enough to treat the whole list as oldest-first: the newest
        // is the last item and reading starts at the first. Otherwise the list is taken as
        // newest-first. Example: for [ch1, ch2, ch3] with any status 1, newest is ch3 and start is
        // ch1; with none, newest is ch1 and start is ch3.
        for (ComicChapterEntity c : list){
            //如果状态为1，则是正序
            if (c.getStatus() == 1){
                ((ComicIntroduceFragment)fragments[0]).setNewestChapter(list.get(list.size() - 1));
                ((ComicChapterListFragment)fragments[1]).updateOrderButton();
                chapter = list.get(0);
                break;
            }
        }
        if (chapter == null){
            ((ComicIntroduceFragment)fragments[0]).setNewestChapter(list.get(0));
            chapter = list.get(list.size() - 1);
        }
        updateStartReadButton(chapter);
    }

    /**
     * 更新开始阅读按钮
     */
    public void updateStartReadButton(ComicChapterEntity chapter){
        WorkEntity work = SQLHelper.getInstance().getWorkById(comicId);
        // Without a stored record, the given chapter becomes the start point; a null chapter
        // leaves the text and chapterEntity as they were.
        if (work == null){
            if (chapter == null){
                return;
            }
            chapterEntity = chapter;
            mTvHistory.setText(chapter.getTitle());
            mBtnStartRead.setText("开始阅读");
        }else {
            mTvHistory.setText(work.getSubTitle());
            mBtnStartRead.setText("继续阅读");
            // A bare chapter is built from the record, holding only the title, work id and chapter
            // id; onClickedStartRead needs just the chapter id.
            chapterEntity = new ComicChapterEntity();
            chapterEntity.setTitle(work.getSubTitle());
            chapterEntity.setWorkId(work.getId());
            chapterEntity.setChapterId(work.getChapter_id());
        }
    }

    @Override
    public void showTheme(ComicThemeEntity themeEntity) {
        this.themeEntity = themeEntity;
        mTvViewNum.setText(themeEntity.getSum());
        mCollapsingTitle.setTitle(themeEntity.getTitle() + "　　");
        PicLoad.loadCover(this, themeEntity.getThumb(),mImgHead);
        ((ComicIntroduceFragment)fragments[0]).showThemeInfo(themeEntity);
        ((ComicChapterListFragment)fragments[1]).setDefaultThumb(themeEntity.getThumb());
        // Per-chapter thumbnails are switched on only for the value 1; otherwise the chapter list
        // keeps the cover set as its default thumb just above.
        if (themeEntity.getHave_content_thumb() == 1){
            ((ComicChapterListFragment)fragments[1]).setShowThumbs();
        }
        //分类
        if (themeEntity.getCategories() != null) {
            // Tags are added to whatever the group already holds. If dp2px gives 6 px for 3 dp and
            // 2 px for 1 dp, each tag gets 12 px side padding, 1 px on top (6 / 2 - 2) and 3 px
            // below, plus 6 px margins left and right.
            int dp3 = ScreenUtils.dp2px(this, 3f);
            for (String s : themeEntity.getCategories()) {
                TextView textView = new TextView(this);
                textView.setText(s);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.setTextSize(12);
                textView.setPadding(dp3 * 2, dp3 / 2 - ScreenUtils.dp2px(this, 1f), dp3 * 2, dp3 / 2);
                textView.setBackgroundResource(R.drawable.bg_cornor_30_white);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = ScreenUtils.dp2px(this, 3f);
                lp.rightMargin = ScreenUtils.dp2px(this, 3f);
                mTagGroupView.addView(textView, lp);
            }
        }
    }

    /**
     * Does nothing until showChapters or a stored reading record has set chapterEntity; otherwise
     * it opens the reader at that chapter.
     */
    public void onClickedStartRead(View v){
        if (chapterEntity != null){
            startRead(comicId, chapterEntity.getChapterId());
        }
    }
}

/*
 * Reads one comic chapter at a time in a vertical list. The presenter loads a chapter, and
 * showContent stores it, records reading history and fills the title and comment badge. It then
 * shows the pages or, for an unpaid chapter, a pay dialog. Taps on the list scroll it by a fixed
 * distance or toggle the top and bottom bars, and scrolling also shows or hides those bars. Until
 * a chapter has loaded, every tap except back (and an ad tap with no ad) just re-requests the
 * current chapter. Purchases go through buyChapter, and each successful one flags the contents
 * screen for refresh and reloads the chapter.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.ComicReadAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ComicContract;
import com.garvotec.eggplant.dialog.PayDialog;
import com.garvotec.eggplant.glide_load.ProgressInterceptor;
import com.garvotec.eggplant.helper.AutoBuyHelper;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.helper.ShareHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.popupwindow.BuyPopupWindow;
import com.garvotec.eggplant.popupwindow.CommentPopupWindow;
import com.garvotec.eggplant.popupwindow.ReadSettingPopupWindow;
import com.garvotec.eggplant.presenter.ComicReadPresenter;
import com.garvotec.eggplant.util.BooActivityManager;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.widget.ReadThreeClickView;
import com.github.piasy.biv.BigImageViewer;
import com.jaeger.library.StatusBarUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;

public class ComicReadActivity extends BaseActivity<ComicReadPresenter> implements ComicContract.ComicView {

    @BindView(R.id.recycler)
    ReadThreeClickView mRecycler;
    @BindView(R.id.adView)
    View adView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCommentNum)
    TextView mTvCommentNum;
    @BindView(R.id.imgAd)
    ImageView mImgAd;
    @BindView(R.id.layoutTop)
    RelativeLayout mLayoutTop;
    @BindView(R.id.layoutBottom)
    RelativeLayout mLayoutBottom;
    /**
     * Distance in pixels (48dp converted in onInitCircle) that the ad strip moves down while the
     * bars are hidden.
     */
    private int adViewOffset;
    private ComicContentEntity chapterContent;
    private ComicReadAdapter adapter;

    /**
     * Read from the intent extras in onIntentHandle and kept across saved state; a missing extra
     * gives 0.
     */
    @AutoRestore
    int workId;
    /**
     * Overwritten by every loaded chapter, so reloads, purchases and restored state all use the
     * chapter last shown, not the one first opened.
     */
    @AutoRestore
    int chapterId;
    /**
     * Starts true and is then set from the stored preference in onInitCircle or from the settings
     * popup. While it is false, previous and next taps on the list do nothing.
     */
    private boolean canScrollPageByClick = true;
    private PayDialog payDialog;
    //是否是初次打开当前页面
    private boolean isFirstOpen = true;
    private ReadSettingPopupWindow readSettingPopup;
    private CommentPopupWindow commentPopup;
    private AdEntity adEntity;
    /**
     * Package-private so BuyChapterFlow can create it once and reuse it; onRestart checks whether
     * it is still showing.
     */
    BuyPopupWindow buyPopup;

    /**
     * 显示评论窗口
     */
    private void showCommentPopup() {
        // Created once. The listener reads chapterContent when a comment is sent, so the comment
        // goes to whichever chapter is showing at that moment.
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
            commentPopup.setListener(msg -> {
                presenter.sendComment(workId, chapterContent.getChapterId(), msg);
            });
        }
        commentPopup.showWithDim();
    }

    /**
     * 显示阅读设置窗口
     */
    private void showReadSettingPopup() {
        // Created once; the listener only updates the in-memory flag used by the list's tap
        // handler.
        if (readSettingPopup == null) {
            readSettingPopup = new ReadSettingPopupWindow(this);
            readSettingPopup.setListener(new ReadSettingPopupWindow.OnPageSettingListener() {
                @Override
                public void onScrollPageChanged(boolean canScroll) {
                    canScrollPageByClick = canScroll;
                }
            });
        }
        readSettingPopup.showWithDim();
    }

    /*分享作品*/
    private void shareComic() {
        // Does nothing until a chapter has loaded; the second argument to share is a fixed value
        // that does not depend on the chapter.
        if (chapterContent == null) {
            return;
        }
        ShareHelper.share(this, "1");
    }

    /**
     * Extras are read back under the same keys in onIntentHandle.
     */
    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comic_read;
    }

    @Override
    public void onBeforeCreateCircle() {
        // Turns off the base class's statusBarEnabled flag and draws under a translucent status
        // bar with light-mode icons via StatusBarUtil.
        this.statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        adViewOffset = ScreenUtils.dp2px(this, 48);

        // Above KitKat, the top bar grows by the status bar height and is padded by the same
        // amount, so its content sits below the translucent status bar. The change is posted so it
        // runs after the current setup has finished.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutTop.post(() -> {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutTop.getLayoutParams();
                int statusBarHeight = ScreenUtils.getStatusBarHeight(ComicReadActivity.this);
                params.height += statusBarHeight;
                mLayoutTop.setLayoutParams(params);
                mLayoutTop.setPadding(0, statusBarHeight, 0, 0);
            });
        }

        // Shows the wait indicator before the first load.
        WaitHelper.show2(this, 1);

        // showContent uses the adapter created a few lines below, so the chapter result is
        // expected to arrive after this method returns.
        presenter.loadChapter(workId, chapterId);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setNestedScrollingEnabled(false);
        adapter = new ComicReadAdapter();
        adapter.bindToRecyclerView(mRecycler);
        // SPUtil.get returns an Object, so this cast relies on a boolean being stored under that
        // key, with true as the default.
        this.canScrollPageByClick = (boolean) SPUtil.get(this, "isCanScrollPageByClick", true);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        workId = intent.getIntExtra("work_id", 0);
        chapterId = intent.getIntExtra("chapter_id", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        mRecycler.setOnClickThreeSpaceListener(new ReadThreeClickView.OnClickThreeSpaceListener() {
            // 500dp in pixels, computed once per listener; next scrolls down by this amount and
            // previous scrolls up by it.
            int scrollDistance = ScreenUtils.dp2px(ComicReadActivity.this, 500);

            @Override
            public void onClickNext() {
                if (canScrollPageByClick) {
                    mRecycler.smoothScrollBy(0, scrollDistance, new LinearInterpolator());
                }
            }

            @Override
            public void onClickCenter() {
                // A centre tap toggles both bars, using the top bar's visibility to stand for
                // both: GONE becomes visible, anything else becomes hidden.
                setBarsVisible(mLayoutTop.getVisibility() == View.GONE);
            }

            @Override
            public void onClickPrev() {
                if (canScrollPageByClick) {
                    mRecycler.smoothScrollBy(0, -scrollDistance, new LinearInterpolator());
                }
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bars show when scrolling up or at either end of the list. Any other scroll,
                // including dy of 0 mid-list, hides them. For example, dy=+30 mid-list hides them
                // and dy=-5 shows them.
                boolean scrollToEnd = !mRecycler.canScrollVertically(1);
                boolean scrollToTop = !mRecycler.canScrollVertically(-1);
                setBarsVisible(dy < 0 || scrollToEnd || scrollToTop);
            }
        });
    }

    /**
     * Changes both bars together, switches the status bar icon mode, and moves the ad strip down
     * by adViewOffset when hiding or back to 0 when showing.
     */
    private void setBarsVisible(boolean visible) {
        if (visible) {
            StatusBarUtil.setDarkMode(this);
            mLayoutTop.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            adView.setTranslationY(0);
        } else {
            StatusBarUtil.setLightMode(this);
            mLayoutTop.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            adView.setTranslationY(adViewOffset);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static progress-listener map and cancels all pending big-image loads. Both
        // are shared static state, not tied to this screen alone.
        ProgressInterceptor.LISTENER_MAP.clear();
        BigImageViewer.imageLoader().cancelAll();
    }

    @OnClick({R.id.btnBack, R.id.btnSetting, R.id.btnWritComment, R.id.btnComment, R.id.btnShare, R.id.btnLookList
            , R.id.btnPre, R.id.btnNext, R.id.btnCloseAd, R.id.imgAd})
    public void onViewClicked(View view) {
        // The first switch handles taps that need no chapter. Back returns at once, an ad tap with
        // no ad returns, and the rest fall through to the chapter check, so btnLookList still
        // reaches it after finish.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                return;
            case R.id.btnCloseAd:
                this.adView.setVisibility(View.GONE);
                break;
            case R.id.btnLookList:
                if (!BooActivityManager.getInstance().hasActivity(ComicThemeActivity.class.getSimpleName())) {
                    ComicThemeActivity.start(this, workId);
                }
                finish();
                break;
            case R.id.btnSetting:
                showReadSettingPopup();
                break;
            case R.id.imgAd:
                if (adEntity == null) {
                    return;
                }
                adEntity.handle(this);
                break;
        }
        //章节内容还未加载时重新请求
        if (chapterContent == null) {
            presenter.loadChapter(workId, chapterId);
            return;
        }
        // chapterContent is non-null from here on; the close, list, settings and ad taps also
        // reach this switch but match no case.
        switch (view.getId()) {
            case R.id.btnWritComment:
                showCommentPopup();
                break;
            case R.id.btnPre: {
                // Only the value 1 allows moving back; any other value shows the already-at-start
                // toast and loads nothing.
                if (1 != chapterContent.getIsPrev()) {
                    ToastUtil.getInstance().show(R.string.already_start_page);
                    return;
                } else {
                    WaitHelper.show3(this);
                    // Pages are emptied before the load, so the old chapter is not shown. When the
                    // new chapter arrives, showContent scrolls to the top because its id differs.
                    adapter.setNewData(new ArrayList<>());
                    presenter.loadChapter(workId, chapterContent.getPrevChapterId());
                }
                break;
            }
            case R.id.btnNext: {
                if (1 != chapterContent.getIsNext()) {
                    ToastUtil.getInstance().show(R.string.already_end_page);
                    return;
                }
                WaitHelper.show3(this);
                adapter.setNewData(new ArrayList<>());
                presenter.loadChapter(workId, chapterContent.getNextChapterId());
                break;
            }
            case R.id.btnComment: {
                CommentsActivity.start(this, workId, chapterContent.getChapterId());
                break;
            }
            case R.id.btnShare:
                shareComic();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the buy popup is still open when the screen comes back to the front, the chapter is
        // reloaded so its pay state is fetched again.
        if (buyPopup != null && buyPopup.isShowing()) {
            presenter.loadChapter(workId, chapterId);
        }
    }

    @Override
    public void showAd(AdEntity entity) {
        // Ads with a null entity or a status of 0 are ignored. Otherwise the entity is kept for
        // imgAd taps, the strip is shown and the image is loaded.
        if (entity == null) {
            return;
        }
        if (entity.getStatus() == 0) {
            return;
        }
        this.adEntity = entity;
        this.adView.setVisibility(View.VISIBLE);
        PicLoad.load(this, entity.getImage(), mImgAd);
    }

    @Override
    public void showContent(ComicContentEntity chapterContent) {
        this.chapterContent = chapterContent;
        //切换了章节时回到顶部
        if (chapterId != this.chapterContent.getChapterId()) {
            this.mRecycler.scrollToPosition(0);
        }
        // chapterId follows the shown chapter. For example, if the screen opened at chapter 10 and
        // next loads 11, chapterId becomes 11, and later reloads and saved state use 11.
        chapterId = this.chapterContent.getChapterId();

        // The locally stored work record is fetched and passed to saveWorkHistory, together with
        // the titles, thumbnail and chapter id from the response.
        WorkEntity work = SQLHelper.getInstance().getWorkById(workId);
        //历史记录
        SQLHelper.getInstance().saveWorkHistory(work, workId, this.chapterContent.getWorkTitle()
                , this.chapterContent.getWorkThumb(), this.chapterContent.getTitle(), this.chapterContent.getChapterId());

        this.mTvTitle.setText(this.chapterContent.getTitle());
        // A count of 0 hides the badge instead of showing 0.
        if (this.chapterContent.getCommentSum() != 0) {
            this.mTvCommentNum.setVisibility(View.VISIBLE);
            this.mTvCommentNum.setText(this.chapterContent.getCommentSum() + "");
        } else {
            this.mTvCommentNum.setVisibility(View.GONE);
        }
        //301是未购买
        if (301 == chapterContent.getIsPay()) {
            // The dialog is created once. Its buy action calls buyChapter with no price and
            // autoBuy false, reading the chapter title at click time.
            if (payDialog == null) {
                payDialog = new PayDialog(this);
                payDialog.setOnBuyListener(() -> buyChapter(null, this.chapterContent.getTitle(), false));
            }
            if (!payDialog.isShowing()) {
                payDialog.show();
            }
        } else {
            // A chapter that is not unpaid closes any open pay dialog before its pages are set,
            // for example on the reload after a purchase.
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            adapter.setNewData(this.chapterContent.getContents());
        }
    }

    @Override
    public void hideLoading() {
        // Shows the chapter's count plus one, so 7 shows as 8. The stored count is not changed, so
        // a second call still shows 8. A chapter must already be loaded.
        mTvCommentNum.setVisibility(View.VISIBLE);
        mTvCommentNum.setText(String.valueOf(chapterContent.getCommentSum() + 1));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Constructing one opens the buy popup. It creates the activity's popup if needed, resets its
     * purchased flag, installs a new result listener, and shows it for the activity's current work
     * and chapter with the given price and title.
     */
    class BuyChapterFlow {

        final ComicReadActivity activity;
        final ComicContentEntity.PriceBean priceBean;
        final boolean autoBuy;
        final String chapterTitle;

        BuyChapterFlow(ComicReadActivity activity, ComicContentEntity.PriceBean priceBean, boolean autoBuy, String chapterTitle) {
            this.activity = activity;
            this.priceBean = priceBean;
            this.autoBuy = autoBuy;
            this.chapterTitle = chapterTitle;

            if (activity.buyPopup == null) {
                activity.buyPopup = new BuyPopupWindow(activity);
            }
            activity.buyPopup.setPurchased(false);
            activity.buyPopup.setListener(new BuyResultListener(this));
            // Uses the activity's own ids rather than taking them as parameters, so the popup
            // always targets the chapter currently recorded.
            activity.buyPopup.setChapter(activity.workId, activity.chapterId)
                    .setPrice(priceBean, autoBuy)
                    .setChapterTitle(chapterTitle)
                    .showWithDim();
        }

        class BuyResultListener implements BuyPopupWindow.OnBuyListener {

            private final BuyChapterFlow flow;

            public BuyResultListener(BuyChapterFlow flow) {
                this.flow = flow;
            }

            /**
             * The ids passed in by the popup are ignored; the contents screen is flagged and the
             * reload uses the activity's current ids.
             */
            @Override
            public void onBought(int workId, int chapterId) {
                ComicThemeActivity.needRefresh = true;
                ComicReadActivity activity = flow.activity;
                activity.presenter.loadChapter(activity.workId, activity.chapterId);
            }
        }
    }

    /**
     * Returns false when a purchase request was posted and its outcome is still pending, and true
     * when the popup was opened at once. Because isFirstOpen is cleared only on the popup path,
     * every call opens the popup until it has been shown once. After that, a call with autoBuy
     * false and isOwnBuy false posts the purchase first.
     */
    private boolean buyChapter(ComicContentEntity.PriceBean priceBean, String chapterTitle, boolean autoBuy) {
        //不是第一次进入这个界面，并且不是自动购买，并且没有开启自动购买时，先向服务器发送购买请求
        if (!this.isFirstOpen && !autoBuy && !AutoBuyHelper.isOwnBuy()) {
            // The observer is tracked by the presenter's disposables. On success the reload brings
            // the chapter back paid, which closes the pay dialog and shows the pages. On failure
            // the popup opens with the same arguments.
            Http.getInstance().postBuyChapter(workId, chapterId, ModelHelper.createDefaultResultObserver(presenter.getDisposables(), new NetRequestListenerImp<Result>() {
                @Override
                public void success(Result result) {
                    ComicThemeActivity.needRefresh = true;
                    presenter.loadChapter(workId, chapterId);
                }

                @Override
                public void error(String errorMsg) {
                    super.error(errorMsg);
                    //请求失败时弹出购买窗
                    new BuyChapterFlow(ComicReadActivity.this, priceBean, autoBuy, chapterTitle);
                }
            }));

            //暂时没出结果
            return false;
        }
        // Cleared before opening the popup, so later calls with autoBuy false (while
        // AutoBuyHelper.isOwnBuy() is false) try the direct purchase first.
        this.isFirstOpen = false;
        new BuyChapterFlow(this, priceBean, autoBuy, chapterTitle);

        return true;
    }
}

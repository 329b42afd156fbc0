/*
 * Holds the five home tab pages in a ViewPager that stays in step with a radio group, plus the
 * bookshelf edit bar and the dot on the "me" tab. The dot shows while either of two flags is set
 * through setCheckInTip or setMessageTip; both flags are saved and restored with the instance
 * state. onInitCircle builds the pages, handles an ad passed by startWithAd, then shows the
 * privacy dialog, loads the dialog ad and checks the version. Image downloads from the viewer go
 * through the permission dispatcher for storage write.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.VersionContract;
import com.garvotec.eggplant.dialog.PrivacyDialogHelper;
import com.garvotec.eggplant.fragment.HomeBookshelfFragment;
import com.garvotec.eggplant.fragment.HomeCircleFragment;
import com.garvotec.eggplant.fragment.HomeHomeFragment;
import com.garvotec.eggplant.fragment.HomeMyselfFragment;
import com.garvotec.eggplant.fragment.HomeTopicFragment;
import com.garvotec.eggplant.helper.DownloadHelper;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.presenter.MainPresenter;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jaeger.library.StatusBarUtil;

import butterknife.BindView;
import io.github.prototypez.savestate.core.annotation.AutoRestore;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

/**
 * The main screen: five tabs (comics, bookshelf, circle, topics, me) on a pager, the tip dot of
 * the "me" tab and the edit bar of the bookshelf.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity<MainPresenter> implements VersionContract.View, ImageWatcherProvider {

    /**
     * Bookshelf selection state: NO_CHOOSE disables delete, ALL_CHOOSE turns the choose button
     * into cancel.
     */
    public enum EditStatus {NO_CHOOSE, CHOOSE, ALL_CHOOSE}

    @BindView(R.id.viewPagerHome)
    ViewPager mViewPagerHome;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.layoutEditControl)
    LinearLayout mLayoutEditControl;
    @BindView(R.id.mainLine)
    View mLine;
    @BindView(R.id.btnChoose)
    Button mBtnChoose;
    @BindView(R.id.btnDelete)
    Button mBtnDelete;
    @BindView(R.id.tipButtonBarMyself)
    View tipButtonBarMyself;

    /**
     * Check-in tip flag; together with mineUnreadMsg it decides the dot, and both come back
     * through the save and restore calls.
     */
    @AutoRestore
    boolean mineUnreadCheck;
    @AutoRestore
    boolean mineUnreadMsg;

    /**
     * Radio button ids in page order; index i is both the page and the tab, so the order must
     * match the fragments array in onInitCircle.
     */
    private static final int[] TAB_IDS = {R.id.rbComic, R.id.rbBookshelf, R.id.rb_comic_circle, R.id.rbTopic, R.id.rbMyself};

    private HomeBookshelfFragment bookshelfFragment;
    private EditStatus editStatus = EditStatus.NO_CHOOSE;
    /**
     * Ad from startWithAd; null when the screen was opened by launch.
     */
    private AdEntity ad;
    private ImageWatcherHelper imageWatcher;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startWithAd(Context context, AdEntity ad) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ad", ad);
        context.startActivity(intent);
    }

    /**
     * Does nothing unless the context is a MainActivity itself; any other context drops the call.
     */
    public static void setCheckInTip(Context context, boolean show) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).mineUnreadCheck = show;
            ((MainActivity) context).updateMyselfTip();
        }
    }

    public static void setMessageTip(Context context, boolean show) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).mineUnreadMsg = show;
            ((MainActivity) context).updateMyselfTip();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            MainActivityAutoSaveState.restoreState(this, savedInstanceState);
            // Restores the flags and redraws the dot; updateMyselfTip skips the work while the dot
            // view is still null.
            updateMyselfTip();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MainActivityAutoSaveState.saveState(this, outState);
    }

    @Override
    public void onBeforeCreateCircle() {
        // The tab pages lay out under the status bar themselves.
        statusBarEnabled = false;
        // Makes the status bar transparent over the content and switches it to light mode.
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        ad = (AdEntity) intent.getSerializableExtra("ad");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        bookshelfFragment = new HomeBookshelfFragment();
        Fragment[] fragments = {new HomeHomeFragment(), bookshelfFragment, new HomeCircleFragment(),
                new HomeTopicFragment(), new HomeMyselfFragment()};
        // With five pages the limit is four, so every page stays alive and switching tabs never
        // recreates one.
        mViewPagerHome.setOffscreenPageLimit(fragments.length - 1);
        // No titles, since the radio group serves as the tab bar.
        mViewPagerHome.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, null));
        updateMyselfTip();
        if (ad != null) {
            // Opened from a tapped splash ad: the ad's target opens over the main screen.
            ad.handle(this);
            // Cleared so the ad is handled once.
            ad = null;
        }
        PrivacyDialogHelper.show(this);
        presenter.loadDialogAd();
        presenter.checkVersion(this);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mViewPagerHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checks the radio button for a swiped-to page, using the same index into TAB_IDS.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(TAB_IDS[position])).setChecked(true);
            }
        });
        mBtnChoose.setOnClickListener(v -> {
            // Toggles: from ALL_CHOOSE everything is cleared and the state is NO_CHOOSE; from
            // NO_CHOOSE or CHOOSE everything is selected.
            if (editStatus == EditStatus.ALL_CHOOSE) {
                bookshelfFragment.deselectAll();
                setEditStatus(EditStatus.NO_CHOOSE);
            } else {
                bookshelfFragment.selectAll();
                setEditStatus(EditStatus.ALL_CHOOSE);
            }
        });
        mBtnDelete.setOnClickListener(v -> bookshelfFragment.deleteSelected());
    }

    /**
     * Tab click handler: finds the clicked id in TAB_IDS and jumps to that page without animation;
     * an id not in the array does nothing.
     */
    public void onViewClicked(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                mViewPagerHome.setCurrentItem(i, false);
            }
        }
    }

    /**
     * CHOOSE enables delete but keeps the choose-all label, as NO_CHOOSE does.
     */
    public void setEditStatus(EditStatus status) {
        editStatus = status;
        mBtnChoose.setText(status == EditStatus.ALL_CHOOSE ? R.string.cancel_choose_all : R.string.choose_all);
        mBtnDelete.setEnabled(status != EditStatus.NO_CHOOSE);
    }

    public void onEnterEditMode() {
        showEditBar();
    }

    public void onExitEditMode() {
        hideEditBar();
    }

    /**
     * Resets to NO_CHOOSE each time the bar appears, so delete starts disabled.
     */
    public void showEditBar() {
        setEditStatus(EditStatus.NO_CHOOSE);
        mLayoutEditControl.setVisibility(View.VISIBLE);
    }

    public void hideEditBar() {
        mLayoutEditControl.setVisibility(View.GONE);
    }

    private void updateMyselfTip() {
        if (tipButtonBarMyself != null) {
            // The dot shows if either flag is set; message true with check-in false still shows
            // it.
            tipButtonBarMyself.setVisibility(mineUnreadCheck || mineUnreadMsg ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes the back press to close itself.
        if (null != imageWatcher && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public ImageWatcherHelper getImageWatcher() {
        if (null == imageWatcher) {
            // Made lazily in the container view; its download handler goes through the dispatcher,
            // which calls download once storage write is granted.
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.container),
                    (path, target, ui) -> MainActivityPermissionsDispatcher.downloadWithPermission(
                            this, path, new MainDownloadListener(this, target, ui)));
        }
        return imageWatcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which then calls download or
        // onStoragePermissionDenied.
        MainActivityPermissionsDispatcher.handleStoragePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    void download(String url, DownloadHelper.ProgressCallback callback) {
        DownloadHelper.downloadFile(url, callback);
    }

    @OnShowRationale("android.permission.WRITE_EXTERNAL_STORAGE")
    void showStorageRationale(GrantableRequest request) {
        // The rationale step asks again at once, with no explanation shown.
        request.proceed();
    }

    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    void onStoragePermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法下载！");
        PermissionHelper.handleDenied();
    }
}

/*
 * Shows one user's profile page: a collapsing header with avatar, blurred cover, counts and
 * signature, two tabs of that user's posts, and actions to follow, unfollow, report or open the
 * fan and follow lists. The user id arrives through the intent extra written by start and read in
 * onIntentHandle. onInitCircle then asks the presenter for the profile and builds the tabs, and
 * the UserHomeView methods showUserInfo, onFollowChanged and showReportTypes apply loaded data to
 * the views. The follow field holds the state last applied to the button and decides what a click
 * on it does. An image viewer is created lazily and gets the first claim on back presses.
 */
package com.garvotec.eggplant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.garvotec.eggplant.contract.UserHomeContract;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.fragment.CircleListFragment;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.listener.AppBarStateChangeListener;
import com.garvotec.eggplant.model.entity.ReportTypeBean;
import com.garvotec.eggplant.model.entity.UserHomeEntity;
import com.garvotec.eggplant.presenter.UserHomePresenter;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class UserHomeActivity extends BaseActivity<UserHomePresenter> implements ImageWatcherProvider, UserHomeContract.UserHomeView {
    /**
     * Stays null until the first getImageWatcher call; onBackPressed and onPause check for null so
     * they skip the viewer when it was never opened.
     */
    ImageWatcherHelper imageWatcher;

    /**
     * The extra key "user_id" must match the one read in onIntentHandle, which falls back to 0
     * when the extra is absent.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * ===================参数===============================
     */

    @AutoRestore
    long userId;

    /**
     * Filled by UserHomeActivity_ViewBinding from these ids; each view must exist in
     * activity_user_home with a matching type, or binding fails.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.tvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.tvFollowNum)
    TextView mTvFollowNum;
    @BindView(R.id.btnFollow)
    Button mBtnFollow;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.blur)
    ImageView mBur;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.btnEdit)
    View mBtnEdit;
    @BindView(R.id.tvUserAutograph)
    TextView mUserAutograph;
    @BindView(R.id.tvReport)
    TextView mReport;

    /**
     * Mirrors the last value given to onFollowChanged; onClick reads it to choose between a direct
     * follow and the unfollow confirmation.
     */
    @AutoRestore
    boolean follow;

    /**
     * The two tab pages, indexes 0 and 1, created in onInitCircle and handed to the pager adapter
     * in the same order as their titles.
     */
    private BaseFragment[] fragments = new BaseFragment[2];

    public int layoutId() {
        return R.layout.activity_user_home;
    }

    /**
     * Builds the helper against the imageWatcher view on the first call and returns the same
     * instance afterwards.
     */
    @Override
    public ImageWatcherHelper getImageWatcher() {
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.imageWatcher), null);
        }
        return imageWatcher;
    }

    @Override
    public void showUserInfo(UserHomeEntity userHomeEntity) {
        mToolbar.setTitle(userHomeEntity.getUsername());
        // String.format with "%s" turns each count into text; if a getter returns an int, a bare
        // setText(int) would instead treat it as a string resource id.
        mTvPost.setText(String.format("%s", userHomeEntity.getArticleNum()));
        mTvFansNum.setText(String.format("%s", userHomeEntity.getFansNum()));
        mTvFollowNum.setText(String.format("%s", userHomeEntity.getGzNum()));
        // A null or empty signature shows the default user_sign string.
        mUserAutograph.setText(TextUtils.isEmpty(userHomeEntity.getSign()) ? getString(R.string.user_sign) : userHomeEntity.getSign());
        PicLoad.loadHead(this, userHomeEntity.getUserface(), mImgHead);
        // Only a status of exactly 1 counts as followed; any other value shows the follow button.
        onFollowChanged(userHomeEntity.getGzStatus() == 1);

        // The header background comes from the cover image when set, else the avatar; for example
        // an empty cover with avatar "a.jpg" blurs a.jpg.
        String url = TextUtils.isEmpty(userHomeEntity.getCover_img())
                ? userHomeEntity.getUserface() : userHomeEntity.getCover_img();
        // With neither image present the bundled default_head picture is blurred, so the header is
        // never left without a background.
        if (TextUtils.isEmpty(url)) {
            Blurry.with(this).from(BitmapFactory.decodeResource(getResources(), R.mipmap.default_head)).into(mBur);
        } else {
            // Glide loads the picture as a Bitmap asynchronously, and the blur runs only when
            // onResourceReady delivers it; until then, or if loading fails, the header image is
            // left unchanged.
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Blurry.with(UserHomeActivity.this).from(resource).into(mBur);
                }
            });
        }
    }

    /**
     * Updates the follow field together with the button's look; both must stay in step because
     * onClick decides from the field.
     */
    @Override
    public void onFollowChanged(boolean isFollow) {
        follow = isFollow;
        if (isFollow) { // 已关注
            mBtnFollow.setText("已关注");
            // The followed state removes the icon and all padding so only the text shows.
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(0);
            mBtnFollow.setPadding(0, 0, 0, 0);
        } else { // 未关注
            mBtnFollow.setText("关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_normal, 0, 0, 0);
            // The not-followed state puts the add icon at the start with 16dp of left padding and
            // a negative icon-to-text gap of the same 16dp, pulling the text back toward the icon.
            mBtnFollow.setCompoundDrawablePadding(-ScreenUtils.dp2px(this, 16));
            mBtnFollow.setPadding(ScreenUtils.dp2px(this, 16), 0, 0, 0);
        }
    }

    /**
     * Builds a dialog with one checkbox per report type in list order; confirming sends the
     * checked type ids and the typed details for this user.
     */
    @Override
    public void showReportTypes(List<ReportTypeBean> data) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_report);
        EditText etDetails = dialog.findViewById(R.id.etDetails);
        Button btnEnter = dialog.findViewById(R.id.btnEnter);
        RadioGroup rgGroup = dialog.findViewById(R.id.rgGroup);
        List<CheckBox> checkBoxes = new ArrayList<>();
        // The boxes sit in a RadioGroup but are CheckBoxes, not RadioButtons, so several can be
        // checked at once; checkBoxes keeps the same index order as data, which the confirm
        // handler relies on.
        for (int i = 0; i < data.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextSize(12);
            checkBox.setText(data.get(i).getContent());
            rgGroup.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        btnEnter.setOnClickListener(v -> {
            // 把选择的取出
            StringBuilder s = new StringBuilder();
            // Checked boxes are mapped back to ids by index; for example boxes 0 and 2 checked
            // with ids 3 and 8 build "3,8,".
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    s.append(data.get(i).getId()).append(",");
                }
            }
            // With no box checked the builder stays empty; a toast asks for a choice and the
            // dialog stays open.
            if (s.length() == 0) {
                ToastUtil.getInstance().showToast("请选择举报内容！");
                return;
            }
            // The trailing comma is cut, so "3,8," is sent as "3,8"; the dialog closes only after
            // the request has gone to the presenter.
            presenter.reportUser((int) userId, s.toString().substring(0, s.toString().length() - 1), etDetails.getText().toString());
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes the back press first; the activity handles it only if the
        // viewer was never created or reports it did not handle it.
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBeforeCreateCircle() {
        // Clears statusBarEnabled and makes the status bar translucent over the header image,
        // starting in dark mode to match the expanded header's white controls.
        statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * One handler for the five clickable views; each view id maps to a single action.
     */
    @OnClick({R.id.btnEdit, R.id.btnFans, R.id.btnFollow, R.id.btnFollows, R.id.tvReport})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEdit: // 编辑
                EditUserInfoActivity.start(this);
                break;
            case R.id.btnFans: // 粉丝列表
                UserListActivity.start(this, UserListContract.Type.FANS, userId);
                break;
            case R.id.btnFollow: // 关注
                // When already following, the unfollow request is sent only after the user
                // confirms, with a wait indicator shown first.
                if (follow) {
                    new com.xdialog.XDialog(this).setMessage(App.getInstance().getString(R.string.cancel_follow))
                            .setPositiveListener(v1 -> {
                                WaitHelper.show3(this);
                                presenter.unfollowUser(userId);
                                v1.dismiss();
                            })
                            .show();
                } else {
                    // When not following, the follow request goes out at once, with no dialog and
                    // no wait indicator.
                    presenter.followUser(userId);
                }
                break;
            case R.id.btnFollows: // 关注列表
                UserListActivity.start(this, UserListContract.Type.FOLLOW, userId);
                break;
            case R.id.tvReport: // 举报
                loadReportTypes();
                break;
        }
    }

    /**
     * Shows the wait indicator before asking the presenter for report types; showReportTypes
     * builds the dialog from that list.
     */
    private void loadReportTypes() {
        WaitHelper.show3(this);
        presenter.loadReportTypes();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The profile request uses the userId already set in onIntentHandle.
        presenter.loadUserInfo(userId);
        ViewHelper.adjustTopMargin(mToolbar);

        // On the viewer's own profile, edit is shown, follow is removed from the layout and report
        // is made INVISIBLE so it keeps its space; on another user's profile, edit is removed,
        // follow is shown and report keeps its layout visibility.
        if (App.getSession().isCurrentUser(userId)) { // 自己进入隐藏关注
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnFollow.setVisibility(View.GONE);
            mReport.setVisibility(View.INVISIBLE);
        } else { // 别人进入显示关注，隐藏编辑
            mBtnEdit.setVisibility(View.GONE);
            mBtnFollow.setVisibility(View.VISIBLE);
        }

        // Both tabs list this user's posts and differ only in the first argument passed to
        // newInstanceWithUser.
        fragments[0] = CircleListFragment.newInstanceWithUser(11, userId);
        fragments[1] = CircleListFragment.newInstanceWithUser(12, userId);

        // Titles are given in the same order as the fragments array.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"新贴", "热门"});
        mViewPager.setAdapter(tabPagerAdapter);

        // 需要在设置完PagerAdapter后设置
        mTab.setViewPager(mViewPager);
        // Resets each tab's typeface to the default; the cast assumes the tab views created by
        // setViewPager are TextViews.
        for (int i = 0; i < fragments.length; i++) {
            ((TextView) mTab.getTabAt(i)).setTypeface(Typeface.DEFAULT);
        }

        // 设置展开后的字体颜色
        mCollapsing.setExpandedTitleColor(Color.WHITE);
        mCollapsing.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color));
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra yields userId 0.
        userId = intent.getLongExtra("user_id", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnBack.setOnClickListener(v -> finish());
        // Recolors the header controls as the app bar moves between collapsed, expanded and
        // in-between states.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    // Collapsed: black report text, light-mode status bar and the dark back icon,
                    // to suit the plain toolbar.
                    case COLLAPSED:
                        mReport.setTextColor(Color.BLACK);
                        StatusBarUtil.setLightMode(UserHomeActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back);
                        break;
                    // Expanded and IDLE share the look used over the header image: dark-mode
                    // status bar, white report text and the white back icon.
                    case EXPANDED:
                    case IDLE:
                        StatusBarUtil.setDarkMode(UserHomeActivity.this);
                        mReport.setTextColor(Color.WHITE);
                        mBtnBack.setImageResource(R.drawable.ic_back_white);
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page closes an open image viewer by sending it a back press; the returned
        // result is ignored.
        if (imageWatcher != null) {
            imageWatcher.handleBackPressed();
        }
    }
}

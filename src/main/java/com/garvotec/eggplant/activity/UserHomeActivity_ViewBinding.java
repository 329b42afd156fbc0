/*
 * Binds UserHomeActivity's view fields and click handling to its layout for ButterKnife's
 * @BindView and @OnClick. The constructor looks up each id under the given root, assigns it to the
 * activity's field, and fails if a required view is missing or has the wrong type. The five click
 * targets get debouncing listeners that all forward to the activity's onClick. Those five views
 * are kept so that unbind can detach their listeners and clear every bound field, and unbind may
 * run only once.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  /**
   * Handles on the five click targets, kept so unbind can remove their listeners; btnFollows and
   * btnFans have no activity field, so these are the only references to them.
   */
  private View viewBtnFollow;

  private View viewBtnEdit;

  private View viewTvReport;

  private View viewBtnFollows;

  private View viewBtnFans;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying the given description if R.id.toolbar is absent or is
    // not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'mTvFollowNum'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    viewBtnFollow = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the clicked view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mBur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'mBur'", ImageView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = view;
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mUserAutograph = Utils.findRequiredViewAsType(source, R.id.tvUserAutograph, "field 'mUserAutograph'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReport, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.tvReport, "field 'mReport'", TextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnFollows and btnFans are click targets only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btnFollows, "method 'onClick'");
    viewBtnFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFans, "method 'onClick'");
    viewBtnFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mAppbar = null;
    target.mCollapsing = null;
    target.mTvPost = null;
    target.mTvFansNum = null;
    target.mTvFollowNum = null;
    target.mBtnFollow = null;
    target.mImgHead = null;
    target.mBur = null;
    target.mBtnBack = null;
    target.mBtnEdit = null;
    target.mUserAutograph = null;
    target.mReport = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewBtnFollows.setOnClickListener(null);
    viewBtnFollows = null;
    viewBtnFans.setOnClickListener(null);
    viewBtnFans = null;
  }
}

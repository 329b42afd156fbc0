/*
 * Looks up the comic theme page's header, tab, pager and start-read views and stores them on the
 * activity's fields, then clears those fields in unbind(). No click listeners are attached here,
 * so unbind() only has fields to clear.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ComicThemeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() uses the null to reject a second call.
   */
  private ComicThemeActivity target;

  @UiThread
  public ComicThemeActivity_ViewBinding(ComicThemeActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicThemeActivity_ViewBinding(ComicThemeActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id, or a view of a class other than the one named,
    // throws at bind time with the field name in the message.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingTitle = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsingTitle'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tvViewNum, "field 'mTvViewNum'", TextView.class);
    // layoutFollow is stored as a plain View with no type check, so any view class may carry that
    // id.
    target.mLayoutFollow = Utils.findRequiredView(source, R.id.layoutFollow, "field 'mLayoutFollow'");
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'mTvHistory'", TextView.class);
    target.mBtnStartRead = Utils.findRequiredViewAsType(source, R.id.btnStartRead, "field 'mBtnStartRead'", Button.class);
    target.mTagGroupView = Utils.findRequiredViewAsType(source, R.id.tagGroupView, "field 'mTagGroupView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicThemeActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object is still
    // reachable.
    target.mImgHead = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mCollapsingTitle = null;
    target.mAppbar = null;
    target.mTvViewNum = null;
    target.mLayoutFollow = null;
    target.mBtnFollow = null;
    target.mTvHistory = null;
    target.mBtnStartRead = null;
    target.mTagGroupView = null;
  }
}

/*
 * Connects TopicDetailActivity's view fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type,
 * and attaches debounced listeners that call onClick and onPushMsgClick. unbind nulls the fields,
 * detaches those listeners and drops the activity reference.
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
import com.superluo.textbannerlibrary.TextBannerView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View followView;

  private View pushMsgView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    // The follow button is both a field and a click source, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    followView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mBur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'mBur'", ImageView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tbv_roofplacement = Utils.findRequiredViewAsType(source, R.id.tbvRoofplacement, "field 'tbv_roofplacement'", TextBannerView.class);
    // The publish button has no field; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btnPushMsg, "method 'onPushMsgClick'");
    pushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushMsgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mAppbar = null;
    target.mCollapsing = null;
    target.mNum = null;
    target.mBtnFollow = null;
    target.mImgHead = null;
    target.mBur = null;
    target.mBtnBack = null;
    target.tvIntroduce = null;
    target.tbv_roofplacement = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbinding.
    followView.setOnClickListener(null);
    followView = null;
    pushMsgView.setOnClickListener(null);
    pushMsgView = null;
  }
}

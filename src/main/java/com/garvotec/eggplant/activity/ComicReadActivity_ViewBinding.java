/*
 * Binds the comic reader activity's views to its fields and sends every clickable control to the
 * activity's single onViewClicked(View) handler, which must tell the controls apart by the clicked
 * view. The constructor looks up each view once under the given root. It stores the results on the
 * activity and keeps its own reference to each clickable view, and unbind() later clears both
 * sets. The binding must be created after the activity's layout is set, because a missing id fails
 * the lookup, and unbind() may run only once.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.widget.ReadThreeClickView;

/**
 * Holds the target only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class ComicReadActivity_ViewBinding implements Unbinder {
  private ComicReadActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this same view, since that listener
   * captures the activity.
   */
  private View imgAdView;

  private View btnBackView;

  private View btnLookListView;

  private View btnWritCommentView;

  private View btnCommentView;

  private View btnShareView;

  private View btnNextView;

  private View btnPreView;

  private View btnSettingView;

  private View btnCloseAdView;

  @UiThread
  public ComicReadActivity_ViewBinding(ComicReadActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicReadActivity_ViewBinding(final ComicReadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the AsType form also throws
    // if the view is not of the named class. A layout change therefore fails here at bind time,
    // not later as a null field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", ReadThreeClickView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'mTvCommentNum'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.adView = Utils.findRequiredView(source, R.id.adView, "field 'adView'");
    // The ad image is both a field and a click target: it is found once, type-checked by castView,
    // stored on the activity and in imgAdView, then given a listener.
    view = Utils.findRequiredView(source, R.id.imgAd, "field 'mImgAd' and method 'onViewClicked'");
    target.mImgAd = Utils.castView(view, R.id.imgAd, "field 'mImgAd'", ImageView.class);
    imgAdView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // task it posts has run on the main thread, so a quick double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining buttons get no field on the activity; only the listener is attached, and the
    // local field exists for unbind().
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLookList, "method 'onViewClicked'");
    btnLookListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWritComment, "method 'onViewClicked'");
    btnWritCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'onViewClicked'");
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPre, "method 'onViewClicked'");
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseAd, "method 'onViewClicked'");
    btnCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicReadActivity target = this.target;
    // A second unbind() fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object is
    // kept.
    target.mRecycler = null;
    target.mTvTitle = null;
    target.mLayoutTop = null;
    target.mTvCommentNum = null;
    target.mLayoutBottom = null;
    target.adView = null;
    target.mImgAd = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // keeps the activity reachable from the view.
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLookListView.setOnClickListener(null);
    btnLookListView = null;
    btnWritCommentView.setOnClickListener(null);
    btnWritCommentView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnCloseAdView.setOnClickListener(null);
    btnCloseAdView = null;
  }
}

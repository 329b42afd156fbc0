/*
 * Connects SplashActivity's three annotated views to its fields and routes clicks on tv_close,
 * btnCancel and adsFl to its onClick. Construction looks each view up under a root view and throws
 * if a required one is missing. It keeps the clicked views so that unbind can later clear their
 * listeners and null the activity's fields. Each binder can be unbound once.
 */
package com.garvotec.eggplant.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.github.lzyzsd.circleprogress.CircleProgress;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewTvClose;

  private View viewBtnCancel;

  private View viewAdsFl;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mImgAd = Utils.findRequiredViewAsType(source, R.id.imgAd, "field 'mImgAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewTvClose = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adsFl, "method 'onClick'");
    viewAdsFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleProgress = null;
    target.mImgAd = null;
    target.mTvClose = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewAdsFl.setOnClickListener(null);
    viewAdsFl = null;
  }
}

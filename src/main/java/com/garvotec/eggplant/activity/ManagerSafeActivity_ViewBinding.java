/*
 * Binds ManagerSafeActivity's views and click handlers by ID, and later releases them. The
 * two-argument constructor looks up each status label and the Weibo button and stores them in the
 * activity's fields. It also attaches a debouncing listener to each of the five buttons that
 * forwards to onViewClicked, keeping its own references to those buttons so unbind can detach the
 * listeners. unbind may be called at most once, and afterwards the activity's bound fields are
 * null.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class ManagerSafeActivity_ViewBinding implements Unbinder {
  private ManagerSafeActivity target;

  private View viewBtnSina;

  private View viewBtnWX;

  private View viewBtnQQ;

  private View viewBtnPhoneTel;

  private View viewBtnChangePwd;

  @UiThread
  public ManagerSafeActivity_ViewBinding(ManagerSafeActivity target) {
    // Uses the window's decor view as the search root, so every ID must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerSafeActivity_ViewBinding(final ManagerSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in the error message.
    target.mTvWXStatus = Utils.findRequiredViewAsType(source, R.id.tvWXStatus, "field 'mTvWXStatus'", TextView.class);
    target.mTvSinaStatus = Utils.findRequiredViewAsType(source, R.id.tvSinaStatus, "field 'mTvSinaStatus'", TextView.class);
    target.mTvQQStatus = Utils.findRequiredViewAsType(source, R.id.tvQQStatus, "field 'mTvQQStatus'", TextView.class);
    target.mTvTelStatus = Utils.findRequiredViewAsType(source, R.id.tvTelStatus, "field 'mTvTelStatus'", TextView.class);
    target.mTvPwdStatus = Utils.findRequiredViewAsType(source, R.id.tvPwdStatus, "field 'mTvPwdStatus'", TextView.class);
    // btnSina both fills mBtnSina and gets a click listener, which is why its description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnSina, "field 'mBtnSina' and method 'onViewClicked'");
    target.mBtnSina = view;
    viewBtnSina = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-arms, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWX, "method 'onViewClicked'");
    viewBtnWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQ, "method 'onViewClicked'");
    viewBtnQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneTel, "method 'onViewClicked'");
    viewBtnPhoneTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePwd, "method 'onViewClicked'");
    viewBtnChangePwd = view;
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
    ManagerSafeActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWXStatus = null;
    target.mTvSinaStatus = null;
    target.mTvQQStatus = null;
    target.mTvTelStatus = null;
    target.mTvPwdStatus = null;
    target.mBtnSina = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewBtnSina.setOnClickListener(null);
    viewBtnSina = null;
    viewBtnWX.setOnClickListener(null);
    viewBtnWX = null;
    viewBtnQQ.setOnClickListener(null);
    viewBtnQQ = null;
    viewBtnPhoneTel.setOnClickListener(null);
    viewBtnPhoneTel = null;
    viewBtnChangePwd.setOnClickListener(null);
    viewBtnChangePwd = null;
  }
}

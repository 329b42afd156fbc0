/*
 * Looks up the activity's three views in a root view, assigns them to its fields, and routes
 * debounced clicks on the customer-service link to Onclick. unbind reverses this once, clearing
 * the fields and the listener.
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
import com.garvotec.eggplant.widget.NoScrollWebView;

public class RechangeHelpOrConstactCoustomerServiceActivity_ViewBinding implements Unbinder {
  private RechangeHelpOrConstactCoustomerServiceActivity target;

  private View customerServiceView;

  @UiThread
  public RechangeHelpOrConstactCoustomerServiceActivity_ViewBinding(
      RechangeHelpOrConstactCoustomerServiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechangeHelpOrConstactCoustomerServiceActivity_ViewBinding(
      final RechangeHelpOrConstactCoustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw when the id is absent or the view has another type; the string
    // names the field in that error.
    target.mWbContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWbContent'", NoScrollWebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coustomer_service, "field 'mTvCoustomerService' and method 'Onclick'");
    target.mTvCoustomerService = Utils.castView(view, R.id.tv_coustomer_service, "field 'mTvCoustomerService'", TextView.class);
    // The view is kept only so unbind can remove the click listener from it.
    customerServiceView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechangeHelpOrConstactCoustomerServiceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbContent = null;
    target.mTvTitle = null;
    target.mTvCoustomerService = null;

    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}

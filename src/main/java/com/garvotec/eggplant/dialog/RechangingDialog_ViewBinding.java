/*
 * Attaches debounced click listeners that forward clicks on the close and order-detail views to
 * RechangingDialog.onclick, and removes them again in unbind.
 */
package com.garvotec.eggplant.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class RechangingDialog_ViewBinding implements Unbinder {
  private RechangingDialog target;

  private View view2131296670;

  private View view2131296665;

  @UiThread
  public RechangingDialog_ViewBinding(RechangingDialog target) {
    // With no explicit source, the views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechangingDialog_ViewBinding(final RechangingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the method that
    // needs it for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail, "method 'onclick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}

/*
 * Binds the pager, status spacer, edit button and cancel button of a HomeBookshelfFragment from
 * its root view by id. The spacer is taken as a plain View, while the other three are checked
 * against their types. unbind clears all four references.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class HomeBookshelfFragment_ViewBinding implements Unbinder {
  private HomeBookshelfFragment target;

  @UiThread
  public HomeBookshelfFragment_ViewBinding(HomeBookshelfFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'mBtnEdit'", ImageButton.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookshelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails the check above and throws
    // IllegalStateException.
    this.target = null;

    target.mViewPager = null;
    target.status = null;
    target.mBtnEdit = null;
    target.mBtnCancel = null;
  }
}

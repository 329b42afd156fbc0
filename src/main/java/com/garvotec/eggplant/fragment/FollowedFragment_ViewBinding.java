/*
 * Binds the recycler of a FollowedFragment from its root view by id and type; unbind sets it back
 * to null.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class FollowedFragment_ViewBinding implements Unbinder {
  private FollowedFragment target;

  @UiThread
  public FollowedFragment_ViewBinding(FollowedFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.mRecycler = null;
  }
}

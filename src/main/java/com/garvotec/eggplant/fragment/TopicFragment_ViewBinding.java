/*
 * Binds TopicFragment's left and right list fields to the views R.id.recyclerLeft and
 * R.id.recyclerRight in the source view, failing if either is missing or not a RecyclerView.
 * unbind nulls both fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.mRecyclerLeft = Utils.findRequiredViewAsType(source, R.id.recyclerLeft, "field 'mRecyclerLeft'", RecyclerView.class);
    target.mRecyclerRight = Utils.findRequiredViewAsType(source, R.id.recyclerRight, "field 'mRecyclerRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLeft = null;
    target.mRecyclerRight = null;
  }
}

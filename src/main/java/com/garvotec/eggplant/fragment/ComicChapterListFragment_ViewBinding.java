/*
 * Binds the chapter list fragment's RecyclerView from the inflated view and clears it again on
 * unbind.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class ComicChapterListFragment_ViewBinding implements Unbinder {
  private ComicChapterListFragment target;

  @UiThread
  public ComicChapterListFragment_ViewBinding(ComicChapterListFragment target, View source) {
    this.target = target;

    // Throws if the view has no RecyclerView with id recycler.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicChapterListFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

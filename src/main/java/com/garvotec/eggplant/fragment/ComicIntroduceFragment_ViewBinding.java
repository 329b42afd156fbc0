/*
 * Looks up the introduction fragment's four info labels, newest-chapter title and list by id in
 * the inflated view, and sets all six fields back to null on unbind.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class ComicIntroduceFragment_ViewBinding implements Unbinder {
  private ComicIntroduceFragment target;

  @UiThread
  public ComicIntroduceFragment_ViewBinding(ComicIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the TextView or RecyclerView
    // named, so the layout must contain all six.
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'mTvAuthor'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'mTvOne'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'mTvThree'", TextView.class);
    target.mNewestChapterTitle = Utils.findRequiredViewAsType(source, R.id.newestChapterTitle, "field 'mNewestChapterTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicIntroduceFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so calls such as showThemeInfo must not run
    // until the next bind.
    target.mTvIntroduce = null;
    target.mTvAuthor = null;
    target.mTvOne = null;
    target.mTvThree = null;
    target.mNewestChapterTitle = null;
    target.recyclerView = null;
  }
}

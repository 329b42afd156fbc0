/*
 * Binds SearchActivity's thirteen annotated view fields to views found by id, and clears them
 * again. The constructor fills every field from a source view, and unbind sets each field back to
 * null and drops the activity reference.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Searches the whole window from its decor view, so the layout must already be set on the
    // activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View source) {
    this.activity = activity;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing.
    // The AsType variants also fail when the view has a different class, so a layout mismatch
    // shows up here rather than later.
    activity.topTitleView = Utils.findRequiredView(source, R.id.topTitleView, "field 'topTitleView'");
    activity.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    activity.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBox, "field 'mFlexboxLayout'", FlexboxLayout.class);
    activity.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.recyclerHistory, "field 'mRecyclerHistory'", RecyclerView.class);
    activity.mBtnDelAll = Utils.findRequiredView(source, R.id.delAll, "field 'mBtnDelAll'");
    activity.mRecyclerComic = Utils.findRequiredViewAsType(source, R.id.recyclerComic, "field 'mRecyclerComic'", RecyclerView.class);
    activity.mBtnClearSearch = Utils.findRequiredView(source, R.id.clearSearch, "field 'mBtnClearSearch'");
    activity.mLayoutNoSearch = Utils.findRequiredView(source, R.id.layoutNoSearch, "field 'mLayoutNoSearch'");
    activity.mLayoutSearchResultList = Utils.findRequiredViewAsType(source, R.id.layoutSearchResultList, "field 'mLayoutSearchResultList'", LinearLayout.class);
    activity.mLayoutComicTitle = Utils.findRequiredView(source, R.id.layoutComicTitle, "field 'mLayoutComicTitle'");
    activity.noSearchResult = Utils.findRequiredView(source, R.id.noSearchResult, "field 'noSearchResult'");
    activity.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    activity.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    // A second unbind throws, because the first one nulls the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;
    // Nulling the fields stops the activity holding its views after unbinding. Any later use of
    // these fields in SearchActivity gets null.
    activity.topTitleView = null;
    activity.mEtSearch = null;
    activity.mFlexboxLayout = null;
    activity.mRecyclerHistory = null;
    activity.mBtnDelAll = null;
    activity.mRecyclerComic = null;
    activity.mBtnClearSearch = null;
    activity.mLayoutNoSearch = null;
    activity.mLayoutSearchResultList = null;
    activity.mLayoutComicTitle = null;
    activity.noSearchResult = null;
    activity.flHistory = null;
    activity.mTvHot = null;
  }
}

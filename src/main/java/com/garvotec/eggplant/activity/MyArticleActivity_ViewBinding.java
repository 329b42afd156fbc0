/*
 * Looks up MyArticleActivity's title bar view by ID when bound, and clears that field on unbind.
 * The one-argument constructor searches the window's decor view. A missing view makes the lookup
 * throw, and calling unbind twice throws as well.
 */
package com.garvotec.eggplant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class MyArticleActivity_ViewBinding implements Unbinder {
  private MyArticleActivity target;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target, View source) {
    this.target = target;

    target.topTitleView = Utils.findRequiredView(source, R.id.topTitleView, "field 'topTitleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleView = null;
  }
}

/*
 * Finds the recycler view in the activity's layout, stores it in mRecycler and clears it on
 * unbind. The one-argument constructor uses the window decor view as the search root.
 */
package com.garvotec.eggplant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class OwnWorksActivity_ViewBinding implements Unbinder {
  private OwnWorksActivity target;

  @UiThread
  public OwnWorksActivity_ViewBinding(OwnWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnWorksActivity_ViewBinding(OwnWorksActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnWorksActivity target = this.target;
    // Unbinding a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

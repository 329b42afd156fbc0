/*
 * Connects HomeHomeFragment to its inflated layout: the constructor looks up the recycler, the
 * refresh layout and the search button and assigns them to the fragment's fields; a missing id
 * throws with the given description. unbind clears those fields once.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class HomeHomeFragment_ViewBinding implements Unbinder {

    private HomeHomeFragment target;

    @UiThread
    public HomeHomeFragment_ViewBinding(HomeHomeFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHomeFragment target = this.target;
        // Calling unbind twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are null after this, so code in the fragment must not use
        // them once unbound.
        target.mRecycler = null;
        target.mRefresh = null;
        target.mBtnSearch = null;
    }
}

/*
 * Connects HomeCircleFragment to its inflated layout: the constructor looks up the tab strip,
 * pager and search button and assigns them to the fragment's fields, and it routes clicks on the
 * publish button to the fragment's onClick through a debouncing listener. unbind reverses all of
 * this once.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeCircleFragment_ViewBinding implements Unbinder {

    private HomeCircleFragment target;

    private View pushMsgView;

    @UiThread
    public HomeCircleFragment_ViewBinding(final HomeCircleFragment target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch'");

        // The view is kept in a field so unbind can remove its listener later; a missing id makes
        // the lookup throw with this description.
        pushMsgView = Utils.findRequiredView(source, R.id.btnPushMsg, "method 'onClick'");
        pushMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCircleFragment target = this.target;
        // A second unbind call throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mViewPager = null;
        target.mBtnSearch = null;

        // Detaches the click forwarder so the button no longer holds a reference back to the
        // fragment.
        pushMsgView.setOnClickListener(null);
        pushMsgView = null;
    }
}

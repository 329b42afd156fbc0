/*
 * Binds HomeTopicFragment's tab strip, pager, status bar spacer and banner by id from source,
 * casting each view to its field's type, so a missing id or a wrong type throws. No listeners are
 * attached. unbind nulls the four fields and may run only once; a second call throws.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.youth.banner.Banner;

public class HomeTopicFragment_ViewBinding implements Unbinder {
  private HomeTopicFragment target;

  @UiThread
  public HomeTopicFragment_ViewBinding(HomeTopicFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.topicBanner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.status = null;
    target.mBanner = null;
  }
}

/*
 * Binds LoginActivity's annotated fields and tab clicks. The constructor looks up each required
 * view by ID, casts it where the field needs a type, stores it on the activity, and routes the two
 * tab labels to their click methods through debouncing listeners that drop rapid repeat clicks.
 * unbind reverses this, and because it nulls target, a second call throws IllegalStateException.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View pwdLoginView;
  private View verifyLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so it only works once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnPwdLogin, "field 'mBtnPwdLogin' and method 'onMBtnPwdLoginClicked'");
    target.mBtnPwdLogin = Utils.castView(view, R.id.btnPwdLogin, "field 'mBtnPwdLogin'", TextView.class);
    // The tab views are kept here so unbind can detach their click listeners.
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPwdLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyLogin, "field 'mBtnVerifyLogin' and method 'onMBtnVerifyLoginClicked'");
    target.mBtnVerifyLogin = Utils.castView(view, R.id.btnVerifyLogin, "field 'mBtnVerifyLogin'", TextView.class);
    verifyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnVerifyLoginClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mLayoutLoginRootView = Utils.findRequiredViewAsType(source, R.id.layoutLoginRootView, "field 'mLayoutLoginRootView'", RelativeLayout.class);
    target.btnBlack = Utils.findRequiredView(source, R.id.btnBlack, "field 'btnBlack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPwdLogin = null;
    target.mBtnVerifyLogin = null;
    target.mViewPager = null;
    target.mTitleLayout = null;
    target.mLayoutLoginRootView = null;
    target.btnBlack = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    verifyLoginView.setOnClickListener(null);
    verifyLoginView = null;
  }
}

/*
 * Connects RegisterOrFindActivity's fields to views found under a source view, wires five click
 * targets to its handler methods, and undoes all of it in unbind. Each lookup is required, so a
 * missing id or a view of the wrong type throws while the constructor runs. Each clickable view is
 * kept in its own field so its listener can be removed later. Clicks pass through a debouncing
 * listener before they reach the activity.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

/**
 * Binds the views and click handlers of RegisterOrFindActivity. unbind may run only once.
 */
public class RegisterOrFindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared check.
   */
  private RegisterOrFindActivity target;

  private View viewBtnGetCode;

  private View viewBtnNext;

  private View viewBtnUserProtocol;

  private View viewBtnGoLogin;

  private View viewBtnBlack;

  @UiThread
  public RegisterOrFindActivity_ViewBinding(RegisterOrFindActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrFindActivity_ViewBinding(final RegisterOrFindActivity target, View source) {
    this.target = target;

    View view;
    // layoutTitle is looked up as a plain View, with no type check.
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'mEtTel'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onMBtnGetCodeClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    // A debouncing listener ignores further clicks on debounced views until the main thread lets
    // them through again, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnGetCodeClicked();
      }
    });
    target.mLayoutRegisterRootView = Utils.findRequiredViewAsType(source, R.id.layoutRegisterRootView, "field 'mLayoutRegisterRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onMBtnNextClicked'");
    // castView checks the found view against ImageView before it is assigned.
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnNextClicked();
      }
    });
    target.mTextAgree = Utils.findRequiredViewAsType(source, R.id.text_agree, "field 'mTextAgree'", TextView.class);
    // This and the two targets below share onViewClicked, which gets the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.btnUserProtocol, "field 'mBtnUserProtocol' and method 'onViewClicked'");
    target.mBtnUserProtocol = Utils.castView(view, R.id.btnUserProtocol, "field 'mBtnUserProtocol'", TextView.class);
    viewBtnUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextHadAccount = Utils.findRequiredViewAsType(source, R.id.text_had_account, "field 'mTextHadAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGoLogin, "field 'mBtnGoLogin' and method 'onViewClicked'");
    target.mBtnGoLogin = Utils.castView(view, R.id.btnGoLogin, "field 'mBtnGoLogin'", TextView.class);
    viewBtnGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBlack has no field; only its listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnBlack, "method 'onViewClicked'");
    viewBtnBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrFindActivity target = this.target;
    // The check comes first, so a second call throws before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field, so the activity holds no views after unbind.
    target.layoutTitle = null;
    target.mTvTitle = null;
    target.mEtTel = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.btnGetCode = null;
    target.mLayoutRegisterRootView = null;
    target.mBtnNext = null;
    target.mTextAgree = null;
    target.mBtnUserProtocol = null;
    target.mTextHadAccount = null;
    target.mBtnGoLogin = null;

    // Removes each listener, which holds the activity, then drops the stored view.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnUserProtocol.setOnClickListener(null);
    viewBtnUserProtocol = null;
    viewBtnGoLogin.setOnClickListener(null);
    viewBtnGoLogin = null;
    viewBtnBlack.setOnClickListener(null);
    viewBtnBlack = null;
  }
}

/*
 * Connects ImproveUserInfoActivity to its layout. The constructor finds each required view under
 * the source and casts it into the activity's field. It routes clicks on imgHead, btFinish and
 * btnBlack to onViewClicked through debouncing listeners. Views that carry a listener are also
 * kept here so unbind can detach them. unbind clears every field and can run once per binding.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImproveUserInfoActivity_ViewBinding implements Unbinder {
  private ImproveUserInfoActivity target;

  /**
   * These three hold btFinish, btnBlack and imgHead, in that order, so unbind can remove their
   * listeners.
   */
  private View view2131296358;

  private View view2131296352;

  private View view2131296637;

  @UiThread
  public ImproveUserInfoActivity_ViewBinding(ImproveUserInfoActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, ((Activity) target).getWindow().getDecorView());
  }

  @UiThread
  public ImproveUserInfoActivity_ViewBinding(final ImproveUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'mRbWoman'", RadioButton.class);
    target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'mSexGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", ImageView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutImproveInfo = Utils.findRequiredViewAsType(source, R.id.layoutImproveInfo, "field 'layoutImproveInfo'", RelativeLayout.class);
    // btnBlack has a click handler but no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btnBlack, "method 'onViewClicked'");
    view2131296352 = view;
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
    ImproveUserInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mEtNickName = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mSexGroup = null;
    target.btFinish = null;
    target.layoutImproveInfo = null;

    // Removing the listeners drops the references to target held by the anonymous click handlers.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}

/*
 * Binds the purchase screen's fields to its layout views, routes taps on seven views to the
 * activity's onViewClicked, and undoes both on unbind. Views that get click handlers are also kept
 * in fields here, so that unbind can remove their listeners. Two of these views have only a
 * handler and are never written into the activity. The one-argument constructor searches from the
 * window decor view, so the layout must already be set.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PurchaseVipActivity_ViewBinding implements Unbinder {
  private PurchaseVipActivity target;

  /**
   * Each of these is held only so that unbind can remove its click listener.
   */
  private View imgHeadClickView;
  private View nicknameClickView;
  private View vipInfoClickView;
  private View purchaseClickView;
  private View bindClickView;
  private View changeDetailClickView;
  private View changeHelpClickView;

  @UiThread
  public PurchaseVipActivity_ViewBinding(PurchaseVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseVipActivity_ViewBinding(final PurchaseVipActivity target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and receives the listener. A missing id or a view of the
    // wrong type raises an error that names the field and the method.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    imgHeadClickView = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipInfo, "field 'mTvVipInfo' and method 'onViewClicked'");
    target.mTvVipInfo = Utils.castView(view, R.id.tvVipInfo, "field 'mTvVipInfo'", TextView.class);
    vipInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the web view and the time label get no click handler, so each is looked up once as
    // its exact type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnPurchaseVip, "field 'mBtnPurchaseVip' and method 'onViewClicked'");
    target.mBtnPurchaseVip = Utils.castView(view, R.id.btnPurchaseVip, "field 'mBtnPurchaseVip'", Button.class);
    purchaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWvAd'", WebView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The description names only the method, because this view and the next have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_change_detail, "method 'onViewClicked'");
    changeDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_help, "method 'onViewClicked'");
    changeHelpClickView = view;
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
    PurchaseVipActivity target = this.target;
    // A second unbind fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvNickname = null;
    target.mTvVipInfo = null;
    target.mRecyclerView = null;
    target.mBtnPurchaseVip = null;
    target.mTvBind = null;
    target.mWvAd = null;
    target.mTvTime = null;

    // After the fields are cleared, each click view's listener is removed, so those views no
    // longer hold listeners that call back into the activity.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    vipInfoClickView.setOnClickListener(null);
    vipInfoClickView = null;
    purchaseClickView.setOnClickListener(null);
    purchaseClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
    changeDetailClickView.setOnClickListener(null);
    changeDetailClickView = null;
    changeHelpClickView.setOnClickListener(null);
    changeHelpClickView = null;
  }
}

/*
 * Connects the fragment to its inflated layout. The constructor finds each view by id in source,
 * casts it where the fragment field has a concrete type, and writes it into the fragment's fields.
 * Every clickable view gets a debouncing listener that passes the tapped view to
 * target.onViewClicked, so that one method tells the buttons apart by the view it receives. The
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners. Build it on the UI thread once the layout exists. unbind must run only once, and
 * it clears both the fragment's fields and the listeners.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;

public class HomeMyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from the constructor until unbind, where null marks
   * the bindings as cleared.
   */
  private HomeMyselfFragment target;

  /**
   * Clicked views are held here, apart from the fragment's fields, only so unbind can remove their
   * listeners. Several of them, such as btnIntegralView, have no fragment field at all.
   */
  private View imgHeadView;

  private View tvNicknameView;

  private View tvUserIDView;

  private View btnWorksView;

  private View btnCheckInView;

  private View vipBuyView;

  private View tvLoginView;

  private View tvCoustomerServiceView;

  private View btnIntegralView;

  private View btnPostView;

  private View btnShareView;

  private View btnSetView;

  private View btnGoHomeView;

  private View btnMyMsgView;

  private View btnMyFollowView;

  private View btnMyCommentsView;

  private View btnPraisesView;

  private View btnFansView;

  /**
   * source must be a root that holds every id looked up below. Each lookup is required, so one
   * missing id or wrong type throws and leaves the fragment with only the fields assigned before
   * that point.
   */
  @UiThread
  public HomeMyselfFragment_ViewBinding(final HomeMyselfFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same reference can be stored, kept for
    // unbind and given a listener.
    View view;
    // The description names both the field and the method, and it appears in the exception Butter
    // Knife throws when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    // castView checks the found view against RoundedImageView and throws with the field
    // description if the type does not match.
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    imgHeadView = view;
    // The debouncing listener ignores further clicks from any such listener until a re-enable
    // posted to the main thread has run, so a fast double tap calls onViewClicked once. The
    // anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and it is the only hint onViewClicked gets about which control
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserID, "field 'mTvUserID' and method 'onViewClicked'");
    target.mTvUserID = Utils.castView(view, R.id.tvUserID, "field 'mTvUserID'", TextView.class);
    tvUserIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed use findRequiredViewAsType, which finds and casts in one call
    // and attaches no listener.
    target.mImgSelfBanner = Utils.findRequiredViewAsType(source, R.id.imgSelfBanner, "field 'mImgSelfBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnWorks, "field 'mBtnWorks' and method 'onViewClicked'");
    // mBtnWorks is a plain View field, so the found view is stored without a cast.
    target.mBtnWorks = view;
    btnWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'mTvCoinNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvPraisesNum = Utils.findRequiredViewAsType(source, R.id.tvPraisesNum, "field 'mTvPraisesNum'", TextView.class);
    target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tvIntegralNum, "field 'mTvIntegralNum'", TextView.class);
    target.mTvWorksNum = Utils.findRequiredViewAsType(source, R.id.tvWorksNum, "field 'mTvWorksNum'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
    // mViewHasMsg, and tipButtonBarMyMsg below, are also plain Views and are bound without a type
    // check.
    target.mViewHasMsg = Utils.findRequiredView(source, R.id.viewHasMsg, "field 'mViewHasMsg'");
    target.mImgMember = Utils.findRequiredViewAsType(source, R.id.imgMember, "field 'mImgMember'", ImageView.class);
    target.mImgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'mImgAuthor'", ImageView.class);
    target.mMultiWaveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'mMultiWaveHeader'", MultiWaveHeader.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
    target.tipButtonBarMyMsg = Utils.findRequiredView(source, R.id.tipButtonBarMyMsg, "field 'tipButtonBarMyMsg'");
    target.mLayoutCenterBar = Utils.findRequiredViewAsType(source, R.id.layoutCenterBar, "field 'mLayoutCenterBar'", LinearLayout.class);
    // The check-in button is clickable, while the two check-in images bound after it are only
    // displayed.
    view = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'mBtnCheckIn' and method 'onViewClicked'");
    target.mBtnCheckIn = view;
    btnCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgCheckIn = Utils.findRequiredViewAsType(source, R.id.imgCheckIn, "field 'mImgCheckIn'", ImageView.class);
    target.mImgCheckInGirl = Utils.findRequiredViewAsType(source, R.id.imgCheckInGirl, "field 'mImgCheckInGirl'", ImageView.class);
    // vipBuy is a ConstraintLayout, so the whole container acts as the click target.
    view = Utils.findRequiredView(source, R.id.vipBuy, "field 'mVipBuy' and method 'onViewClicked'");
    target.mVipBuy = Utils.castView(view, R.id.vipBuy, "field 'mVipBuy'", ConstraintLayout.class);
    vipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coustomer_service, "field 'mTvCoustomerService' and method 'onViewClicked'");
    target.mTvCoustomerService = Utils.castView(view, R.id.tv_coustomer_service, "field 'mTvCoustomerService'", TextView.class);
    tvCoustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnGoLogin is stored but gets no listener here, so a click on it does not reach
    // onViewClicked through this binding.
    target.mBtnGoLogin = Utils.findRequiredViewAsType(source, R.id.btnGoLogin, "field 'mBtnGoLogin'", TextView.class);
    // From here on, views are bound for clicks only. The description mentions just the method and
    // the fragment gets no field, so this object's field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btnIntegral, "method 'onViewClicked'");
    btnIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'onViewClicked'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet, "method 'onViewClicked'");
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'onViewClicked'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyMsg, "method 'onViewClicked'");
    btnMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyFollow, "method 'onViewClicked'");
    btnMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyComments, "method 'onViewClicked'");
    btnMyCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPraises, "method 'onViewClicked'");
    btnPraisesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFans, "method 'onViewClicked'");
    btnFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this once, when the fragment's views go away. The CallSuper mark requires any overriding
   * code to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMyselfFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so if a later step throws, this binding still
    // counts as cleared.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be freed while the fragment itself
    // lives on. Any code that reads these fields after this point sees null.
    target.mImgHead = null;
    target.mTvNickname = null;
    target.mTvUserID = null;
    target.mImgSelfBanner = null;
    target.mBtnWorks = null;
    target.mTvCoinNum = null;
    target.mTvFansNum = null;
    target.mTvPraisesNum = null;
    target.mTvIntegralNum = null;
    target.mTvWorksNum = null;
    target.mTvPost = null;
    target.mViewHasMsg = null;
    target.mImgMember = null;
    target.mImgAuthor = null;
    target.mMultiWaveHeader = null;
    target.tvAutograph = null;
    target.tipButtonBarMyMsg = null;
    target.mLayoutCenterBar = null;
    target.mBtnCheckIn = null;
    target.mImgCheckIn = null;
    target.mImgCheckInGirl = null;
    target.mVipBuy = null;
    target.mTvLogin = null;
    target.mTvCoustomerService = null;
    target.mBtnGoLogin = null;

    // Each listener holds target, so detaching it breaks the path from a surviving view back to
    // the fragment. The same pairing of detach and null applies to every clicked view below.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvUserIDView.setOnClickListener(null);
    tvUserIDView = null;
    btnWorksView.setOnClickListener(null);
    btnWorksView = null;
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
    vipBuyView.setOnClickListener(null);
    vipBuyView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCoustomerServiceView.setOnClickListener(null);
    tvCoustomerServiceView = null;
    btnIntegralView.setOnClickListener(null);
    btnIntegralView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    btnMyMsgView.setOnClickListener(null);
    btnMyMsgView = null;
    btnMyFollowView.setOnClickListener(null);
    btnMyFollowView = null;
    btnMyCommentsView.setOnClickListener(null);
    btnMyCommentsView = null;
    btnPraisesView.setOnClickListener(null);
    btnPraisesView = null;
    btnFansView.setOnClickListener(null);
    btnFansView = null;
  }
}

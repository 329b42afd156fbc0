/*
 * Binds MainActivity's view fields and its five bottom-bar buttons. The constructor looks up each
 * required view by ID, casts it where the field has a type, and points all five buttons at
 * onViewClicked through debouncing listeners. Each listener passes the clicked view so the
 * activity can tell the buttons apart by ID. Each button view is kept so unbind can detach its
 * listener, after which unbind nulls the activity's fields and the stored views; a second call
 * throws IllegalStateException.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbComicCircleView;
  private View rbMyselfView;
  private View rbBookshelfView;
  private View rbComicView;
  private View rbTopicView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the ID is missing or the view is not of
    // the requested class.
    target.mViewPagerHome = Utils.findRequiredViewAsType(source, R.id.viewPagerHome, "field 'mViewPagerHome'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mLayoutEditControl = Utils.findRequiredViewAsType(source, R.id.layoutEditControl, "field 'mLayoutEditControl'", LinearLayout.class);
    // mLine and tipButtonBarMyself are plain View fields, so no cast is done.
    target.mLine = Utils.findRequiredView(source, R.id.mainLine, "field 'mLine'");
    target.mBtnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'mBtnChoose'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.tipButtonBarMyself = Utils.findRequiredView(source, R.id.tipButtonBarMyself, "field 'tipButtonBarMyself'");
    // The buttons get no activity field, only the shared onViewClicked handler, so the view is
    // stored locally for unbind.
    view = Utils.findRequiredView(source, R.id.rb_comic_circle, "method 'onViewClicked'");
    rbComicCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, which onViewClicked receives to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMyself, "method 'onViewClicked'");
    rbMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBookshelf, "method 'onViewClicked'");
    rbBookshelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbComic, "method 'onViewClicked'");
    rbComicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTopic, "method 'onViewClicked'");
    rbTopicView = view;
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
    MainActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the views can be released along with the layout.
    target.mViewPagerHome = null;
    target.mRadioGroup = null;
    target.mLayoutEditControl = null;
    target.mLine = null;
    target.mBtnChoose = null;
    target.mBtnDelete = null;
    target.tipButtonBarMyself = null;

    // Detaching each listener breaks the link from the button to the activity held by the
    // anonymous listener.
    rbComicCircleView.setOnClickListener(null);
    rbComicCircleView = null;
    rbMyselfView.setOnClickListener(null);
    rbMyselfView = null;
    rbBookshelfView.setOnClickListener(null);
    rbBookshelfView = null;
    rbComicView.setOnClickListener(null);
    rbComicView = null;
    rbTopicView.setOnClickListener(null);
    rbTopicView = null;
  }
}

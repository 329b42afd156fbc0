/*
 * Connects CategoryActivity to its layout. The constructor finds the toolbar, pager, tab grid,
 * three radio groups and filter button under source and stores them in the activity's fields. It
 * then attaches debounced click listeners to the filter button and to eight radio buttons. The
 * filter button calls onClickFilter, and every radio button calls onClick, which maps its id to a
 * filter code. unbind nulls the fields and detaches all nine listeners, and it may run only once.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Views kept only so unbind can remove their listeners; the radio buttons have no fields in the
   * activity.
   */
  private View viewBtnFilter;

  private View viewRbBuyAll;

  private View viewRbBuyFree;

  private View viewRbBuy;

  private View viewRbOverAll;

  private View viewRbOverNo;

  private View viewRbOverYes;

  private View viewRbNewest;

  private View viewRbHottest;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or has
    // another type, so the layout must contain every one of these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRgBuy = Utils.findRequiredViewAsType(source, R.id.rgBuy, "field 'mRgBuy'", RadioGroup.class);
    target.mRgOver = Utils.findRequiredViewAsType(source, R.id.rgOver, "field 'mRgOver'", RadioGroup.class);
    target.mRgNewHot = Utils.findRequiredViewAsType(source, R.id.rgNewHot, "field 'mRgNewHot'", RadioGroup.class);
    // The filter button is both a field and a click target, so it is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'mBtnFilter' and method 'onClickFilter'");
    target.mBtnFilter = Utils.castView(view, R.id.btnFilter, "field 'mBtnFilter'", TextView.class);
    viewBtnFilter = view;
    // Tapping the filter button shows or hides the buy and finished groups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter(v);
      }
    });
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'mTabRecycler'", RecyclerView.class);
    // Each radio button gets its own debounced listener that passes the clicked view on, so
    // onClick can tell them apart by id. These listeners fire on clicks only, not on check() calls
    // made from code.
    view = Utils.findRequiredView(source, R.id.rbBuyAll, "method 'onClick'");
    viewRbBuyAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBuyFree, "method 'onClick'");
    viewRbBuyFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBuy, "method 'onClick'");
    viewRbBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverAll, "method 'onClick'");
    viewRbOverAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverNo, "method 'onClick'");
    viewRbOverNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverYes, "method 'onClick'");
    viewRbOverYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbNewest, "method 'onClick'");
    viewRbNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHottest, "method 'onClick'");
    viewRbHottest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // Clearing target before anything else makes a second call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mRgBuy = null;
    target.mRgOver = null;
    target.mRgNewHot = null;
    target.mBtnFilter = null;
    target.mTabRecycler = null;

    // Listeners are removed so the views stop calling into the activity after unbind.
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewRbBuyAll.setOnClickListener(null);
    viewRbBuyAll = null;
    viewRbBuyFree.setOnClickListener(null);
    viewRbBuyFree = null;
    viewRbBuy.setOnClickListener(null);
    viewRbBuy = null;
    viewRbOverAll.setOnClickListener(null);
    viewRbOverAll = null;
    viewRbOverNo.setOnClickListener(null);
    viewRbOverNo = null;
    viewRbOverYes.setOnClickListener(null);
    viewRbOverYes = null;
    viewRbNewest.setOnClickListener(null);
    viewRbNewest = null;
    viewRbHottest.setOnClickListener(null);
    viewRbHottest = null;
  }
}

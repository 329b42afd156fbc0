/*
 * Hosts one CategoryFragment page per category in a ViewPager, with a six-column tab grid above it
 * and radio-group filters for buy type, finished state and sort order. The presenter loads the
 * categories, and showCategories builds tabs, titles and pages from a single list, so a position
 * names the same category everywhere. Tab clicks and page swipes both go through selectTab, which
 * keeps the two in step. Filter clicks store codes in buyType, overType and sortType, and
 * refreshFragments pushes those codes into every page.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.fragment.CategoryFragment;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.presenter.CategoryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends CategoryCleanActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabRecycler)
    RecyclerView mTabRecycler;
    private TabAdapter tabAdapter;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rgBuy)
    RadioGroup mRgBuy;
    @BindView(R.id.rgOver)
    RadioGroup mRgOver;
    @BindView(R.id.rgNewHot)
    RadioGroup mRgNewHot;
    @BindView(R.id.btnFilter)
    TextView mBtnFilter;
    /**
     * Parallel lists filled only in showCategories; index i of each, and of the tab adapter's
     * data, belongs to the same category.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Filter codes passed to every fragment; the starting values 0, 0 and 1 match the buttons
     * checked in onInitCircle.
     */
    int buyType = 0;
    int overType = 0;
    int sortType = 1; // sort 1 新作 2 热门

    private void refreshFragments() {
        // 重新赋值后，需要刷新页面(lazy load， 隐藏的不加载，显示的加载)
        for (Fragment fragment : fragments) {
            // The cast holds because every entry is built by CategoryFragment.newInstance.
            CategoryFragment categoryFragment = (CategoryFragment) fragment;
            categoryFragment.applyFilter(buyType, overType, sortType);
            if (fragment.isVisible()) categoryFragment.onLazyLoad();
        }
    }


    public static void startCategory(@Nullable Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // 1. 初始化toolbar
        presenter.loadCategories();
        mToolbar.inflateMenu(R.menu.search);
        // 2. 初始化filter 和 tab
        mRgBuy.check(R.id.rbBuyAll);
        mRgOver.check(R.id.rbOverAll);
        mRgNewHot.check(R.id.rbNewest);
        ((RadioButton) mRgBuy.findViewById(R.id.rbBuyAll)).setTypeface(Typeface.DEFAULT_BOLD);
        ((RadioButton) mRgOver.findViewById(R.id.rbOverAll)).setTypeface(Typeface.DEFAULT_BOLD);
        ((RadioButton) mRgNewHot.findViewById(R.id.rbNewest)).setTypeface(Typeface.DEFAULT_BOLD);
        mTabRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        tabAdapter = new TabAdapter();
        mTabRecycler.setAdapter(tabAdapter);
        // Passing null works because the view argument is never read; the call flips the groups
        // from whatever visibility the layout gave them.
        onClickFilter(null); // default close filter
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mToolbar.setNavigationOnClickListener((view) -> finish());
        mToolbar.setOnMenuItemClickListener((item) -> {
            if (item.getItemId() == R.id.action_search) {
                SearchActivity.start(this, SearchActivity.TYPE_DEFAULT);
            }
            return true;
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectTab(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Shared by all three groups: every child is reset to the normal typeface and the checked
        // one is made bold, so each child must be a RadioButton or the cast fails.
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = (radioGroup, checkedId) -> {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setTypeface(Typeface.DEFAULT);
            }
            ((RadioButton) radioGroup.findViewById(checkedId)).setTypeface(Typeface.DEFAULT_BOLD);
        };
        mRgBuy.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        mRgOver.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        mRgNewHot.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
    }

    /**
     * Clears every tab's flag, checks the one at pos, redraws the grid and scrolls the pager. When
     * called from onPageSelected, the pager is already on pos.
     */
    private void selectTab(int pos) {
        for (CategoryEntity tab : tabAdapter.getData()) {
            tab.setChecked(false);
        }
        tabAdapter.getData().get(pos).setChecked(true);
        tabAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(pos, true);
    }

    @Override
    public void showCategories(List<CategoryEntity> categories) {
        // The id-0 entry starts checked so the first tab matches the pager's first page. It is
        // inserted into the presenter's own list, which then becomes the tab data.
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.setId(0);
        categoryEntity.setName("全部");
        categoryEntity.setChecked(true);
        categories.add(0, categoryEntity);
        for (CategoryEntity category : categories) {
            titles.add(category.getName());
            fragments.add(CategoryFragment.newInstance(category.getId()));
        }
        // Runs before the pager has an adapter, so no fragment is attached or visible yet: each
        // one only receives the current filter, and none reloads here.
        refreshFragments();
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabAdapter.setNewData(categories);
    }

    @OnClick({R.id.rbBuyAll, R.id.rbBuyFree, R.id.rbBuy, R.id.rbOverAll, R.id.rbOverNo, R.id.rbOverYes, R.id.rbNewest, R.id.rbHottest})
    public void onClick(View view) {
        // Codes per button: buy all 0, free 2, buy 3; finished all 0, yes 1, no 2; newest 1,
        // hottest 2. Every click, even on a button that is already checked, re-applies all three
        // codes to every fragment.
        switch (view.getId()) {
            case R.id.rbBuyAll:
                buyType = 0;
                break;
            case R.id.rbBuyFree:
                buyType = 2;
                break;
            case R.id.rbBuy:
                buyType = 3;
                break;
            case R.id.rbOverAll:
                overType = 0;
                break;
            case R.id.rbOverYes:
                overType = 1;
                break;
            case R.id.rbOverNo:
                overType = 2;
                break;
            case R.id.rbNewest:
                sortType = 1;
                break;
            case R.id.rbHottest:
                sortType = 2;
                break;
        }
        refreshFragments();
    }

    @OnClick(R.id.btnFilter)
    public void onClickFilter(View view) {
        // Toggles on mRgBuy's visibility alone. mRgOver follows it and mRgNewHot is left
        // untouched, while the arrow icon switches to down when the groups are hidden and up when
        // they are shown.
        if (mRgBuy.getVisibility() == View.VISIBLE) {
            mRgBuy.setVisibility(View.GONE);
            mRgOver.setVisibility(View.GONE);
            mBtnFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_filter_down, 0, 0, 0);
        } else {
            mRgBuy.setVisibility(View.VISIBLE);
            mRgOver.setVisibility(View.VISIBLE);
            mBtnFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_filter_up, 0, 0, 0);
        }
    }


    /**
     * Static, so it holds no reference to the activity; both colours are resolved once from the
     * application context.
     */
    private static class TabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
        @ColorInt
        private int selectedColor;
        @ColorInt
        private int normalColor;

        public TabAdapter() {
            super(R.layout.item_category_tab);
            selectedColor = ContextCompat.getColor(App.getAppContext(), R.color.yellow);
            normalColor = ContextCompat.getColor(App.getAppContext(), R.color.black_text_color);
        }

        private void updateTabStyle(TextView tv, boolean isChecked) {
            tv.setTextColor(isChecked ? selectedColor : normalColor);
            tv.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryEntity item) {
            // Only the checked tab shows its bottom line and gets the selected colour in bold.
            helper.setText(R.id.title, item.getName()).setVisible(R.id.bottomLine, item.isChecked());
            TextView tv = helper.getView(R.id.title);
            updateTabStyle(tv, item.isChecked());
        }
    }
}

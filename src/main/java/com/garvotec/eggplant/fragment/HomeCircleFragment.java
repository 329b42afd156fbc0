/*
 * Shows a tabbed list of circle categories: one tab and one CircleListFragment page per category,
 * built from a network response. loadCategories fetches the categories when the fragment lazily
 * loads, passes them to setCategories, and caches them as JSON. setCategories rebuilds the pager
 * only when the set of category ids has changed, and it reselects the category held in
 * selectedCategoryId. Page changes restyle the tabs and record the newly selected id, so a later
 * rebuild keeps the user's category. A publish button asks the user to log in first, then opens a
 * popup with three post types.
 */
package com.garvotec.eggplant.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.PushPostActivity;
import com.garvotec.eggplant.activity.SearchActivity;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.model.entity.CircleCategoryEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.popupwindow.PublishPopupWindow;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleFragment extends BaseFragment {

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btnSearch)
    View mBtnSearch;

    private PublishPopupWindow popupWindow;

    @ColorInt
    private int selectedColor;
    @ColorInt
    private int unselectedColor;

    /**
     * fragments and titles are built in step with categories, so index i of each list refers to
     * the same category; onPageSelected relies on this to map a page position back to a category
     * id.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private List<String> titles = new ArrayList<String>();

    private CompositeDisposable disposables = new CompositeDisposable();

    private List<CircleCategoryEntity> categories = new ArrayList<>();
    /**
     * Starts at 1 and is overwritten on every page selection; setCategories uses it to choose the
     * initial tab after a rebuild.
     */
    private int selectedCategoryId = 1;

    /**
     * Uses the colors resolved in onInitCircle, so these must be set before any tab is styled.
     */
    private void updateTabStyle(TextView tabView, boolean selected) {
        tabView.setTextColor(selected ? selectedColor : unselectedColor);
        tabView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * A null list is ignored; otherwise the new list always replaces this.categories, even when
     * the pager is not rebuilt.
     */
    private void setCategories(List<CircleCategoryEntity> categories) {
        if (categories == null) {
            return;
        }
        List<Integer> old = new ArrayList<>();

        if (this.categories != null) {
            for (CircleCategoryEntity entity : this.categories) {
                old.add(entity.getId());
            }
        }

        this.categories = categories;
        for (CircleCategoryEntity entity : categories) {
            // The Integer cast makes remove(Object) match by value rather than by index. Whatever
            // remains in old is an id that has disappeared from the new list.
            old.remove((Integer) entity.getId());
        }

        // Skips the rebuild when the count matches and no old id is gone. For example, old ids
        // [1,2,3] and new ids [3,1,2] leave old empty with 3 == 3, so the existing pages and their
        // order are kept; a changed title alone also does not trigger a rebuild.
        if (fragments.size() == categories.size() && old.size() == 0) {
            return;
        }
        fragments.clear();
        titles.clear();
        for (CircleCategoryEntity entity : categories) {
            titles.add(entity.getTitle());
            fragments.add(CircleListFragment.newInstance(entity.getType()));
        }
        BaseFragment[] fragmentArray = new BaseFragment[fragments.size()];
        String[] titleArray = new String[fragments.size()];
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(),
                fragments.toArray(fragmentArray), titles.toArray(titleArray));
        mViewPager.setAdapter(adapter);
        // Keeps every category page alive, so switching tabs does not recreate the list fragments.
        mViewPager.setOffscreenPageLimit(fragmentArray.length);
        mTab.setViewPager(mViewPager);
        int selectPos = 0;
        // If several entries share the id, the last one wins. If none matches, selectPos stays 0
        // and only the styling below marks tab 0.
        for (int i = 0; i < categories.size(); i++) {
            if (selectedCategoryId == categories.get(i).getId()) {
                mViewPager.setCurrentItem(i);
                selectPos = i;
            }
        }
        // Casts each tab view to TextView, so the tab layout must produce TextView tabs or this
        // throws.
        for (int i = 0; i < fragments.size(); i++) {
            updateTabStyle((TextView) mTab.getTabAt(i), i == selectPos);
        }
    }

    private void loadCategories() {
        Http.getInstance().getCircleCategory(
                ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result<List<CircleCategoryEntity>>>() {
                    @Override
                    public void success(Result<List<CircleCategoryEntity>> result) {
                        setCategories(result.getData());
                        // Stores the raw category list under the "category" key after the UI is
                        // updated; an empty result still overwrites the cache.
                        SPUtil.put(App.getAppContext(), "category",
                                new Gson().toJson(result.getData()));
                    }
                }, true));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_circle;
    }

    @OnClick(R.id.btnPushMsg)
    public void onClick(View v) {
        // Without a login the user gets a toast and is sent to the login screen, and no popup is
        // shown.
        if (!App.isLoggedIn()) {
            ToastUtil.getInstance().show("您当前还未登录哦！");
            LoginActivity.startLoginActivity(getActivity());
            return;
        }
        // The popup and its listener are created once and reused on later clicks; each option
        // opens PushPostActivity with a different type code.
        if (popupWindow == null) {
            popupWindow = new PublishPopupWindow(getActivity());
            popupWindow.setListener(new PublishPopupWindow.OnPublishListener() {
                @Override
                public void onPushDz() {
                    PushPostActivity.start(getActivity(), 3);
                }

                @Override
                public void onPushVideo() {
                    PushPostActivity.start(getActivity(), 1);
                }

                @Override
                public void onPushTw() {
                    PushPostActivity.start(getActivity(), 2);
                }
            });
        }
        popupWindow.showWithDim();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.adjustTopMargin(mTab);

        selectedColor = ContextCompat.getColor(getActivity(), R.color.yellow);
        unselectedColor = ContextCompat.getColor(getActivity(), R.color.black_text_color);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadCategories();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnSearch.setOnClickListener(v -> {
            SearchActivity.start(getActivity(), 2);
        });

        mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is cleared first because the previously selected position is not
                // tracked.
                for (int i = 0; i < fragments.size(); i++) {
                    updateTabStyle((TextView) mTab.getTabAt(i), false);
                }
                // Valid only while categories and the pager come from the same list, which
                // setCategories guarantees when it rebuilds.
                selectedCategoryId = categories.get(position).getId();
                updateTabStyle((TextView) mTab.getTabAt(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}

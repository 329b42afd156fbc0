/*
 * Hosts the bookshelf screen: a pager whose only page here is the history list, plus edit and
 * cancel buttons that swap visibility. Edit and cancel clicks switch the buttons and forward the
 * mode change to the current page. The history page reports back through a BooleanStateListener,
 * so deleting or long-pressing keeps the buttons in step. historyFragment is created in
 * onInitCircle, and onListenerCircle and onResume read it, so they rely on that having run first.
 */
package com.garvotec.eggplant.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.EmptyContract;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.listener.BooleanStateListener;
import com.garvotec.eggplant.presenter.HomeBookshelfPresenter;
import com.garvotec.eggplant.util.ScreenUtils;

public class HomeBookshelfFragment extends BaseFragment<HomeBookshelfPresenter> implements EmptyContract.EmptyView {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.btnEdit)
    ImageButton mBtnEdit;
    public CircleListFragment circleListFragment;
    public HistoryFragment historyFragment;
    @BindView(R.id.btnCancel)
    public ImageButton mBtnCancel;

    /**
     * Exactly one of edit and cancel is visible: cancel while editing, edit otherwise.
     */
    public void updateEditButtons(boolean editMode) {
        if (editMode){
            mBtnEdit.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }else {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
        }
    }

    public void selectAll() {
        if (isHistoryTabSelected()){
            historyFragment.selectAll();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_bookshelf;
    }

    public void deselectAll() {
        if (isHistoryTabSelected()){
            historyFragment.deselectAll();
        }
    }

    public void deleteSelected() {
        if (isHistoryTabSelected()){
            historyFragment.deleteChecked();
        }
    }

    /**
     * Page 0 is the history list, so selectAll, deselectAll and deleteSelected act only while it
     * is the current page.
     */
    public boolean isHistoryTabSelected() {
        return mViewPager.getCurrentItem() == 0;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Above KitKat the spacer view takes the status bar's height, set in a task posted to the
        // view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            status.post(() -> {
                ViewGroup.LayoutParams params = status.getLayoutParams();
                params.height = ScreenUtils.getStatusBarHeight(getActivity());
                status.setLayoutParams(params);
            });
        }
        // The order of this array fixes the page indexes, and isHistoryTabSelected relies on
        // history being index 0.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new Fragment[]{
                historyFragment = new HistoryFragment(),
        }, new String[]{"漫画"});
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnCancel.setOnClickListener(v -> {
            updateEditButtons(false);
            if (isHistoryTabSelected()){
                historyFragment.exitEditMode();
            }else {
                circleListFragment.exitEditMode();
            }
        });
        mBtnEdit.setOnClickListener(v -> {
            updateEditButtons(true);
            if (isHistoryTabSelected()){
                historyFragment.enterEditMode();
            }else {
                circleListFragment.enterEditMode();
            }
        });
        // onEnabledChanged shows or hides only the edit button; onVisibleChanged swaps edit and
        // cancel as updateEditButtons does.
        BooleanStateListener editListener = new BooleanStateListener() {
            @Override
            public void onEnabledChanged(boolean enabled) {
                mBtnEdit.setVisibility(enabled? View.VISIBLE : View.GONE);
            }

            @Override
            public void onVisibleChanged(boolean visible) {
                updateEditButtons(visible);
            }
        };
        historyFragment.setEditListener(editListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When both this screen and the history page are visible, the edit button shows only if
        // SQLHelper counts at least one work.
        if (getUserVisibleHint() && historyFragment.getUserVisibleHint()){
            mBtnEdit.setVisibility(SQLHelper.getInstance().countWorks() == 0? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reruns onResume, so the edit button is rechecked on each tab switch.
        if (isVisibleToUser) {
            onResume();
        }
    }
}

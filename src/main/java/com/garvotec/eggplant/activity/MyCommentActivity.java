/*
 * Shows a pager with one tab whose only page is a comment list created with the argument 11, and
 * the tab strip mirrors that pager. The static start opens the screen and does nothing when given
 * a null context. The back handler only closes the activity.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.fragment.CommentFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    BaseFragment[] fragments;
    /**
     * Returns quietly on null, so callers holding a context that may be absent need no check of
     * their own.
     */
    public static void start(@Nullable Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }
    public int layoutId() {
        return R.layout.activity_my_comment;
    }
    public void onClickMyCommentBack(View view) {
        finish();
    }
    @Override
    public void onInitCircle() {
        super.onInitCircle();

        fragments=new BaseFragment[1];
        // Pages and tab titles go to the adapter as parallel arrays, here one fragment paired with
        // one title.
        fragments[0]= CommentFragment.newInstance(11);
        TabPagerAdapter pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"漫画"});
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip is attached only after the adapter is set, because it reads its tabs from
        // the adapter the pager already holds.
        mTab.setViewPager(mViewPager);
    }
}

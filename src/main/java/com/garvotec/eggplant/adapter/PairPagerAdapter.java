/*
 * Serves exactly two ready-made views to a ViewPager. Pages 0 and 1 map to the first and second
 * view, which are added to and removed from the container as the pager asks.
 */
package com.garvotec.eggplant.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PairPagerAdapter extends PagerAdapter {
    private View firstView;
    private View secondView;

    public PairPagerAdapter(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so the pager never asks for other positions.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again when the page is re-created. Each view must
        // have no other parent at that point.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(position==0){
            container.addView(firstView);
            return firstView;
        }else if(position==1){
            container.addView(secondView);
            return secondView;
        }else {
            // This branch is never reached while getCount returns 2.
            return super.instantiateItem(container, position);
        }
    }
}

/*
 * Supplies a fixed set of fragments and tab titles to a ViewPager. Positions index straight into
 * parallel arrays, so entry i of the titles labels fragment i.
 */
package com.garvotec.eggplant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    /**
     * The lists are copied into new arrays, so later changes to the lists do not reach the pager.
     * The page count follows the fragments, so titles needs at least as many entries or
     * getPageTitle throws.
     */
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = new Fragment[fragments.size()];
        for (int i = 0; i < this.fragments.length; i++) {
            this.fragments[i] = fragments.get(i);
        }

        this.titles = new String[titles.size()];
        for (int i = 0; i < this.titles.length; i++) {
            this.titles[i] = titles.get(i);
        }
    }

    /**
     * The arrays are kept by reference, so writes to them later are seen by the adapter.
     */
    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time. FragmentStatePagerAdapter calls this again
        // after destroying a page, so each fragment must be able to re-create its view.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}

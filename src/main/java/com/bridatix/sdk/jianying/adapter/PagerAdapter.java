/*
 * Feeds a fragment-state pager from two parallel lists matched by index: fragments for the pages
 * and strings for their titles.
 */
package com.bridatix.sdk.jianying.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mList;
    private List<Fragment> mFragments;

    public PagerAdapter(FragmentManager fm,List<String> mList, List<Fragment> mFragments) {
        super(fm);
        this.mList = mList;
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end of the title list return null, so both lists must be the
        // same length for every counted page to get a fragment.
        return position<mList.size()?mFragments.get(position):null;
    }
}

package com.belralix.docbao.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and their tab titles, kept in two lists in the order they are added; position i of one
 * matches position i of the other.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private final List<String> mFragmentTitleList = new ArrayList<String>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned for a position every time it is asked for. The adapter
        // asks only when it holds no fragment for that position.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Count follows the fragment list. Adding pages after the pager has this adapter needs
        // notifyDataSetChanged, or the pager throws on the changed count.
        return mFragmentList.size();
    }

    /**
     * Both lists grow together, so titles and pages stay paired by index. A position past the end
     * throws.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

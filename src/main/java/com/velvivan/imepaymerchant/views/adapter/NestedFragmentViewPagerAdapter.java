package com.velvivan.imepaymerchant.views.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from a caller-supplied fragment list. It also tracks which fragment is currently
 * primary.
 */
public class NestedFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fraglist = new ArrayList<>();
    /**
     * The fragment currently set as the primary item.
     */
    private Fragment mCurrentFragment;

    /**
     * Constructor for class
     * @param fm Support fragment manager class
     */
    public NestedFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return the current fragment
     * @return Fragment mCurrentFragment
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fraglist.get(position);
    }

    /**
     * Setter for fraglist
     * @param content Content providing Fragment List
     */
    public void addFragments(List<Fragment> content) {
        // Stores the caller's list itself, not a copy. Later changes to that list change the
        // pages.
        this.fraglist = content;
    }

    @Override
    public int getCount() {
        return fraglist.size();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the fragment before super runs, so getCurrentFragment returns it right after the
        // page becomes primary. It stays null until the first call.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

}

/*
 * Supplies sign-up pages to a ViewPager from the fragment list handed in through addFragments, and
 * tracks which fragment is currently shown. setPrimaryItem records the page the pager makes
 * primary, and getCurrentFragment returns it. That value is null until the pager sets a first
 * page.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignUpViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fraglist = new ArrayList<>();
    private Fragment mCurrentFragment;

    public SignUpViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fraglist.get(position);
    }

    public void addFragments(List<Fragment> listFragment) {
        // The list is kept by reference and the pager is not notified here, so it is meant to be
        // set before the adapter is attached.
        fraglist = listFragment;
    }

    @Override
    public int getCount() {
        return fraglist.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only a changed page updates the field. The super call keeps FragmentPagerAdapter's own
        // primary-item handling.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }


}

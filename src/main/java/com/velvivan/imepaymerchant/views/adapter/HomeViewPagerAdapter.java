/*
 * Supplies a ViewPager with fragments and their tab titles, read from two parallel lists by page
 * index, with the page count taken from the fragment list.
 */
package com.velvivan.imepaymerchant.views.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fraglist = new ArrayList<>();
    private List<String> fragTitle = new ArrayList<>();

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return fraglist.get(i);
    }

    /**
     * Keeps both caller lists by reference and sends no change notification. The title list must
     * be at least as long as the fragment list, since getPageTitle indexes it by page.
     */
    public void addAllFragment(List<Fragment> fraglist, List<String> fragTitle){
        this.fraglist = fraglist;
        this.fragTitle = fragTitle;
    }

    @Override
    public int getCount() {
        return fraglist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragTitle.get(position);
    }
}

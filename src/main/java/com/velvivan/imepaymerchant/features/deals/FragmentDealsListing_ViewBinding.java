/*
 * Wires the deals listing screen's views into the fields of a FragmentDealsListing, and later
 * clears them. The constructor looks up six views in the given root by id and assigns each one to
 * its matching field. unbind sets them all to null, so the fragment no longer holds the destroyed
 * view tree.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class FragmentDealsListing_ViewBinding implements Unbinder {
  private FragmentDealsListing target;

  public FragmentDealsListing_ViewBinding(FragmentDealsListing target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, so a
    // layout change that drops or retypes one of these views fails at once.
    target.rvDealsBanner = Utils.findRequiredViewAsType(source, R.id.rv_deals_banner, "field 'rvDealsBanner'", RecyclerView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayoutDeals = Utils.findRequiredViewAsType(source, R.id.tab_layout_deal_list, "field 'tabLayoutDeals'", TabLayout.class);
    target.vpDeals = Utils.findRequiredViewAsType(source, R.id.vp_dealsList, "field 'vpDeals'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDealsListing target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDealsBanner = null;
    target.collapsingToolbar = null;
    target.tabLayoutDeals = null;
    target.vpDeals = null;
    target.appbar = null;
    target.shimmerFrameLayout = null;
  }
}

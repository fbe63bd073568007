/*
 * Fills FlightSearchHomeFragment's ViewPager and TabLayout fields from the inflated layout and
 * sets them back to null on unbind, after which the fragment must not use them.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class FlightSearchHomeFragment_ViewBinding implements Unbinder {
  private FlightSearchHomeFragment target;

  public FlightSearchHomeFragment_ViewBinding(FlightSearchHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flightTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FlightSearchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // touching the fragment again.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}

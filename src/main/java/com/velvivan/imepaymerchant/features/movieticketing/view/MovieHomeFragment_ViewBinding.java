/*
 * Binds MovieHomeFragment's pager and tab bar by id on construction and clears both fields in
 * unbind, which throws IllegalStateException on a second call.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class MovieHomeFragment_ViewBinding implements Unbinder {
  private MovieHomeFragment target;

  public MovieHomeFragment_ViewBinding(MovieHomeFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is absent from the inflated layout or names a view of another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flightTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MovieHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}

/*
 * Binds the pager and tab layout of AirlineTimeClassPickerFragment, and wires the apply and clear
 * views to onApplyClick and onClear through debouncing click listeners. The clickable views are
 * kept in fields so unbind can detach their listeners along with nulling the view fields.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class AirlineTimeClassPickerFragment_ViewBinding implements Unbinder {
  private AirlineTimeClassPickerFragment target;

  private View view7f0a09d0;

  private View view7f0a09ff;

  public AirlineTimeClassPickerFragment_ViewBinding(final AirlineTimeClassPickerFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flightTabLayout, "field 'tabLayout'", TabLayout.class);
    // Both click targets are looked up as required views, so binding fails if the layout lacks
    // either id.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onApplyClick'");
    view7f0a09d0 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap does not
    // run onApplyClick twice, which would store the filter and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClear'");
    view7f0a09ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  public void unbind() {
    AirlineTimeClassPickerFragment target = this.target;
    // Nulling target after this check makes a repeat unbind throw rather than touch views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // The listeners are removed because they capture the fragment; leaving them would keep it
    // reachable from the views.
    view7f0a09d0.setOnClickListener(null);
    view7f0a09d0 = null;
    view7f0a09ff.setOnClickListener(null);
    view7f0a09ff = null;
  }
}

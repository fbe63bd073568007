/*
 * Connects each annotated view field of AirlineRoundTripSearchFragment to its view in the inflated
 * layout, and clears those fields on unbind. The constructor does all lookups at once against the
 * source view, so the layout must contain every listed id. The target reference is the only state,
 * and unbind nulls it first, which makes each binding single-use.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class AirlineRoundTripSearchFragment_ViewBinding implements Unbinder {
  private AirlineRoundTripSearchFragment target;

  /**
   * Each lookup checks that the view exists and has the declared type, naming the field in the
   * failure message, so a missing or wrongly typed view fails here during binding rather than
   * later in the fragment.
   */
  public AirlineRoundTripSearchFragment_ViewBinding(AirlineRoundTripSearchFragment target,
      View source) {
    this.target = target;

    target.tvFlightFromCaps = Utils.findRequiredViewAsType(source, R.id.tv_fight_from_caps, "field 'tvFlightFromCaps'", TextView.class);
    target.tvFlightFromDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_from_details, "field 'tvFlightFromDetails'", TextView.class);
    target.tvFlightToCaps = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_caps, "field 'tvFlightToCaps'", TextView.class);
    target.tvFlightToDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_details, "field 'tvFlightToDetails'", TextView.class);
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    target.tvFlightType = Utils.findRequiredViewAsType(source, R.id.tv_flight_type, "field 'tvFlightType'", TextView.class);
    target.tvTotalTraveller = Utils.findRequiredViewAsType(source, R.id.tv_total_traveller, "field 'tvTotalTraveller'", TextView.class);
    target.rviewFlightList = Utils.findRequiredViewAsType(source, R.id.rviewFlight, "field 'rviewFlightList'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flightTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AirlineRoundTripSearchFragment target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment holds no references to the destroyed view hierarchy.
    target.tvFlightFromCaps = null;
    target.tvFlightFromDetails = null;
    target.tvFlightToCaps = null;
    target.tvFlightToDetails = null;
    target.tvFlightDate = null;
    target.tvFlightType = null;
    target.tvTotalTraveller = null;
    target.rviewFlightList = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

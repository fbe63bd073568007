/*
 * Connects AirlineTripBooking's ten view fields to views in its inflated layout and routes clicks
 * on the header layout to its onRootClick method. The constructor performs every lookup and
 * attaches the click listener. unbind sets the fields to null and detaches the listener, and it
 * may be called only once.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.CustomViewPager;

public class AirlineTripBooking_ViewBinding implements Unbinder {
  private AirlineTripBooking target;

  /**
   * Kept so unbind can remove the click listener; the header view is not stored on the target.
   */
  private View layoutHeader;

  public AirlineTripBooking_ViewBinding(final AirlineTripBooking target, View source) {
    this.target = target;

    target.tvFlightFromCaps = Utils.findRequiredViewAsType(source, R.id.tv_fight_from_caps, "field 'tvFlightFromCaps'", TextView.class);
    target.tvFlightFromDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_from_details, "field 'tvFlightFromDetails'", TextView.class);
    target.tvFlightToCaps = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_caps, "field 'tvFlightToCaps'", TextView.class);
    target.tvFlightToDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_details, "field 'tvFlightToDetails'", TextView.class);
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    target.tvFlightType = Utils.findRequiredViewAsType(source, R.id.tv_flight_type, "field 'tvFlightType'", TextView.class);
    target.tvTotalTraveller = Utils.findRequiredViewAsType(source, R.id.tv_total_traveller, "field 'tvTotalTraveller'", TextView.class);
    // The pager must be a CustomViewPager, because the fragment calls disableScroll and
    // setTabLayout on it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flightTabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivBookingArrow = Utils.findRequiredViewAsType(source, R.id.iv_booking_arrow, "field 'ivBookingArrow'", ImageView.class);
    // The header is required because a method is bound to it; if it is missing, the failure
    // message names onRootClick rather than a field.
    layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "method 'onRootClick'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks that
    // arrive in quick succession.
    layoutHeader.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    AirlineTripBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightFromCaps = null;
    target.tvFlightFromDetails = null;
    target.tvFlightToCaps = null;
    target.tvFlightToDetails = null;
    target.tvFlightDate = null;
    target.tvFlightType = null;
    target.tvTotalTraveller = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ivBookingArrow = null;

    // Detaching the listener drops the anonymous class's reference to the target, which it
    // captured in the constructor.
    layoutHeader.setOnClickListener(null);
    layoutHeader = null;
  }
}

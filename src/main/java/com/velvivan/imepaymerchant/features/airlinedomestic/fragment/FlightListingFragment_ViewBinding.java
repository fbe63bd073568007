/*
 * Binds FlightListingFragment's RecyclerView field from an inflated layout and clears it again on
 * unbind.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class FlightListingFragment_ViewBinding implements Unbinder {
  private FlightListingFragment target;

  public FlightListingFragment_ViewBinding(FlightListingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView; the quoted
    // field name appears in that error.
    target.rviewFlightList = Utils.findRequiredViewAsType(source, R.id.rviewFlight, "field 'rviewFlightList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlightListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.rviewFlightList = null;
  }
}

/*
 * Connects an AirlineFlightReceipt to its inflated layout. The constructor looks up each required
 * view by id, stores it in the receipt's fields, and hooks the buy-tickets button to the receipt's
 * onTicketSave handler. unbind reverses all of this: it clears every field and detaches the click
 * listener, and it may be called only once per binding. The target and the button view are the
 * only state kept between the two calls.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class AirlineFlightReceipt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind takes null here as the sign that the
   * bindings were already cleared.
   */
  private AirlineFlightReceipt target;

  /**
   * The button is kept only here, not on the receipt, because the receipt binds just its click
   * method; unbind needs this reference to remove the listener.
   */
  private View btnBuyTicketsView;

  /**
   * Requires source to contain every listed id with a matching view type. Otherwise
   * Utils.findRequiredViewAsType throws an IllegalStateException that names the field from its
   * description string, so a layout without, say, rl_child_fare_return fails the whole bind here
   * rather than later with a null field.
   */
  public AirlineFlightReceipt_ViewBinding(final AirlineFlightReceipt target, View source) {
    this.target = target;

    View view;
    // Outbound views come first, then the same set with a Return suffix bound to the *_return ids.
    // Both sets are looked up every time, so the layout must contain the return views whatever
    // trip is shown.
    target.tvPnr = Utils.findRequiredViewAsType(source, R.id.tv_pnr, "field 'tvPnr'", NunitoRegularTextView.class);
    target.tvSector = Utils.findRequiredViewAsType(source, R.id.tv_sector, "field 'tvSector'", NunitoRegularTextView.class);
    target.tvFlightName = Utils.findRequiredViewAsType(source, R.id.tv_flight_name, "field 'tvFlightName'", NunitoRegularTextView.class);
    target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDepartureDate'", NunitoRegularTextView.class);
    target.tvArrivalDate = Utils.findRequiredViewAsType(source, R.id.tv_arrival_date, "field 'tvArrivalDate'", NunitoRegularTextView.class);
    target.tvAdultFare = Utils.findRequiredViewAsType(source, R.id.tv_adult_fare, "field 'tvAdultFare'", NunitoRegularTextView.class);
    target.rlChildFare = Utils.findRequiredViewAsType(source, R.id.rl_child_fare, "field 'rlChildFare'", RelativeLayout.class);
    target.tvChildFare = Utils.findRequiredViewAsType(source, R.id.tv_child_fare, "field 'tvChildFare'", NunitoRegularTextView.class);
    target.tvFuelCharge = Utils.findRequiredViewAsType(source, R.id.tv_fuel_charge, "field 'tvFuelCharge'", NunitoRegularTextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", NunitoRegularTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", NunitoRegularTextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", NunitoRegularTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", NunitoRegularTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", NunitoRegularTextView.class);
    target.tvPnrReturn = Utils.findRequiredViewAsType(source, R.id.tv_pnr_return, "field 'tvPnrReturn'", NunitoRegularTextView.class);
    target.tvSectorReturn = Utils.findRequiredViewAsType(source, R.id.tv_sector_return, "field 'tvSectorReturn'", NunitoRegularTextView.class);
    target.tvFlightNameReturn = Utils.findRequiredViewAsType(source, R.id.tv_flight_name_return, "field 'tvFlightNameReturn'", NunitoRegularTextView.class);
    target.tvDepartureDateReturn = Utils.findRequiredViewAsType(source, R.id.tv_departure_date_return, "field 'tvDepartureDateReturn'", NunitoRegularTextView.class);
    target.tvArrivalDateReturn = Utils.findRequiredViewAsType(source, R.id.tv_arrival_date_return, "field 'tvArrivalDateReturn'", NunitoRegularTextView.class);
    target.tvAdultFareReturn = Utils.findRequiredViewAsType(source, R.id.tv_adult_fare_return, "field 'tvAdultFareReturn'", NunitoRegularTextView.class);
    target.rlChildFareReturn = Utils.findRequiredViewAsType(source, R.id.rl_child_fare_return, "field 'rlChildFareReturn'", RelativeLayout.class);
    target.tvChildFareReturn = Utils.findRequiredViewAsType(source, R.id.tv_child_fare_return, "field 'tvChildFareReturn'", NunitoRegularTextView.class);
    target.tvFuelChargeReturn = Utils.findRequiredViewAsType(source, R.id.tv_fuel_charge_return, "field 'tvFuelChargeReturn'", NunitoRegularTextView.class);
    target.tvTaxReturn = Utils.findRequiredViewAsType(source, R.id.tv_tax_return, "field 'tvTaxReturn'", NunitoRegularTextView.class);
    target.tvTotalAmountReturn = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_return, "field 'tvTotalAmountReturn'", NunitoRegularTextView.class);
    target.tvFullNameReturn = Utils.findRequiredViewAsType(source, R.id.tv_full_name_return, "field 'tvFullNameReturn'", NunitoRegularTextView.class);
    target.tvPhoneNumberReturn = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber_return, "field 'tvPhoneNumberReturn'", NunitoRegularTextView.class);
    target.tvEmailReturn = Utils.findRequiredViewAsType(source, R.id.tv_email_return, "field 'tvEmailReturn'", NunitoRegularTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewReturn = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info_return, "field 'recyclerViewReturn'", RecyclerView.class);
    target.twoWay = Utils.findRequiredViewAsType(source, R.id.ll_two_way, "field 'twoWay'", LinearLayout.class);
    target.logoOneWay = Utils.findRequiredViewAsType(source, R.id.iv_airlines, "field 'logoOneWay'", ImageView.class);
    target.logoTwoWay = Utils.findRequiredViewAsType(source, R.id.iv_airlines1, "field 'logoTwoWay'", ImageView.class);
    // Looked up as a plain View because no field receives it; the description string names the
    // handler method, so a missing button is reported against onTicketSave.
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets, "method 'onTicketSave'");
    btnBuyTicketsView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous one, so a quick double tap calls onTicketSave once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTicketSave();
      }
    });
  }

  /**
   * Reading this.target into a local and nulling the field first means a repeat call sees null and
   * throws instead of running again.
   */
  @Override
  public void unbind() {
    AirlineFlightReceipt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected once the layout goes away, even while
    // the receipt object lives on; receipt code must not use these fields after unbind.
    target.tvPnr = null;
    target.tvSector = null;
    target.tvFlightName = null;
    target.tvDepartureDate = null;
    target.tvArrivalDate = null;
    target.tvAdultFare = null;
    target.rlChildFare = null;
    target.tvChildFare = null;
    target.tvFuelCharge = null;
    target.tvTax = null;
    target.tvTotalAmount = null;
    target.tvFullName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvPnrReturn = null;
    target.tvSectorReturn = null;
    target.tvFlightNameReturn = null;
    target.tvDepartureDateReturn = null;
    target.tvArrivalDateReturn = null;
    target.tvAdultFareReturn = null;
    target.rlChildFareReturn = null;
    target.tvChildFareReturn = null;
    target.tvFuelChargeReturn = null;
    target.tvTaxReturn = null;
    target.tvTotalAmountReturn = null;
    target.tvFullNameReturn = null;
    target.tvPhoneNumberReturn = null;
    target.tvEmailReturn = null;
    target.recyclerView = null;
    target.recyclerViewReturn = null;
    target.twoWay = null;
    target.logoOneWay = null;
    target.logoTwoWay = null;

    // Removing the listener breaks the button's link back to the receipt, which the anonymous
    // listener holds through its captured target.
    btnBuyTicketsView.setOnClickListener(null);
    btnBuyTicketsView = null;
  }
}

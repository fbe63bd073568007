/*
 * Binds each view of a flight-details layout to a field of an AirlineFlightDetails instance and
 * later clears those fields again. The constructor looks up every view by its resource id inside
 * the given root view and casts it to the field's type. unbind() releases the references and may
 * be called only once per binding. The views cover two cards, an outbound flight and a parallel
 * "Return" set, plus one book button. The outbound card also has a take-off icon, which the return
 * card lacks.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AirlineFlightDetails_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind() so a second unbind can be detected.
   */
  private AirlineFlightDetails target;

  /**
   * Requires that source contains every listed id. Utils.findRequiredViewAsType throws an
   * IllegalStateException naming the field if a view is absent or of the wrong type, so a layout
   * edit that drops or retypes one of these views fails here at bind time.
   */
  public AirlineFlightDetails_ViewBinding(AirlineFlightDetails target, View source) {
    this.target = target;

    // The quoted "field '...'" text is used only in that exception message, so it should match the
    // target field name.
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    target.tvDepartureTime = Utils.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    target.tvSectorFrom = Utils.findRequiredViewAsType(source, R.id.tv_sector_from, "field 'tvSectorFrom'", TextView.class);
    target.ivTakeOff = Utils.findRequiredViewAsType(source, R.id.iv_takeoff, "field 'ivTakeOff'", ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvSectorTo = Utils.findRequiredViewAsType(source, R.id.tv_sector_to, "field 'tvSectorTo'", TextView.class);
    target.ivAirlineLogo = Utils.findRequiredViewAsType(source, R.id.iv_airline_logo, "field 'ivAirlineLogo'", ImageView.class);
    target.tvAirlineName = Utils.findRequiredViewAsType(source, R.id.tv_airline_name, "field 'tvAirlineName'", TextView.class);
    target.tvFlightId = Utils.findRequiredViewAsType(source, R.id.tv_flight_id, "field 'tvFlightId'", TextView.class);
    target.tvAirportFrom = Utils.findRequiredViewAsType(source, R.id.tv_airport_from, "field 'tvAirportFrom'", TextView.class);
    target.tvTerminalFrom = Utils.findRequiredViewAsType(source, R.id.tv_terminal_from, "field 'tvTerminalFrom'", TextView.class);
    target.tvAirportTo = Utils.findRequiredViewAsType(source, R.id.tv_airport_to, "field 'tvAirportTo'", TextView.class);
    target.tvTerminalTo = Utils.findRequiredViewAsType(source, R.id.tv_terminal_to, "field 'tvTerminalTo'", TextView.class);
    // The breakdown container is bound as a plain ViewGroup, so its layout type can change without
    // touching this binding.
    target.vgFareBreakdown = Utils.findRequiredViewAsType(source, R.id.rl_view_breakdown, "field 'vgFareBreakdown'", ViewGroup.class);
    target.tvRefundable = Utils.findRequiredViewAsType(source, R.id.tv_refundable, "field 'tvRefundable'", TextView.class);
    // Both flight cards are CardViews, bound here for the return and outbound legs.
    target.clTopReturn = Utils.findRequiredViewAsType(source, R.id.cl_top_return, "field 'clTopReturn'", CardView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", CardView.class);
    target.tvFlightDateReturn = Utils.findRequiredViewAsType(source, R.id.tv_flight_date_return, "field 'tvFlightDateReturn'", TextView.class);
    target.tvDepartureTimeReturn = Utils.findRequiredViewAsType(source, R.id.tv_departure_time_return, "field 'tvDepartureTimeReturn'", TextView.class);
    target.tvSectorFromReturn = Utils.findRequiredViewAsType(source, R.id.tv_sector_from_return, "field 'tvSectorFromReturn'", TextView.class);
    target.tvTotalTimeReturn = Utils.findRequiredViewAsType(source, R.id.tv_total_time_return, "field 'tvTotalTimeReturn'", TextView.class);
    target.tvArrivalTimeReturn = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_return, "field 'tvArrivalTimeReturn'", TextView.class);
    target.tvSectorToReturn = Utils.findRequiredViewAsType(source, R.id.tv_sector_to_return, "field 'tvSectorToReturn'", TextView.class);
    // The return logo field is named getIvAirlineLogoReturn, unlike its outbound counterpart
    // ivAirlineLogo; the message string uses the same name.
    target.getIvAirlineLogoReturn = Utils.findRequiredViewAsType(source, R.id.iv_airline_logo_return, "field 'getIvAirlineLogoReturn'", ImageView.class);
    target.tvAirlineNameReturn = Utils.findRequiredViewAsType(source, R.id.tv_airline_name_return, "field 'tvAirlineNameReturn'", TextView.class);
    target.tvFlightIdReturn = Utils.findRequiredViewAsType(source, R.id.tv_flight_id_return, "field 'tvFlightIdReturn'", TextView.class);
    target.tvAirportFromReturn = Utils.findRequiredViewAsType(source, R.id.tv_airport_from_return, "field 'tvAirportFromReturn'", TextView.class);
    target.tvTerminalFromReturn = Utils.findRequiredViewAsType(source, R.id.tv_terminal_from_return, "field 'tvTerminalFromReturn'", TextView.class);
    target.tvAirportToReturn = Utils.findRequiredViewAsType(source, R.id.tv_airport_to_return, "field 'tvAirportToReturn'", TextView.class);
    target.tvTerminalToReturn = Utils.findRequiredViewAsType(source, R.id.tv_terminal_to_return, "field 'tvTerminalToReturn'", TextView.class);
    target.vgFareBreakdownReturn = Utils.findRequiredViewAsType(source, R.id.rl_view_breakdown_return, "field 'vgFareBreakdownReturn'", ViewGroup.class);
    target.tvRefundableReturn = Utils.findRequiredViewAsType(source, R.id.tv_refundable_return, "field 'tvRefundableReturn'", TextView.class);
    // The book button is the only view bound as a Button.
    target.btnBookFlight = Utils.findRequiredViewAsType(source, R.id.btn_book_flight, "field 'btnBookFlight'", Button.class);
  }

  /**
   * Clears every field set in the constructor so the fragment stops holding views; the list must
   * stay in step with the constructor's list.
   */
  @Override
  public void unbind() {
    AirlineFlightDetails target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the fragment even if a later
    // line throws.
    this.target = null;

    target.tvFlightDate = null;
    target.tvDepartureTime = null;
    target.tvSectorFrom = null;
    target.ivTakeOff = null;
    target.tvTotalTime = null;
    target.tvArrivalTime = null;
    target.tvSectorTo = null;
    target.ivAirlineLogo = null;
    target.tvAirlineName = null;
    target.tvFlightId = null;
    target.tvAirportFrom = null;
    target.tvTerminalFrom = null;
    target.tvAirportTo = null;
    target.tvTerminalTo = null;
    target.vgFareBreakdown = null;
    target.tvRefundable = null;
    target.clTopReturn = null;
    target.clTop = null;
    target.tvFlightDateReturn = null;
    target.tvDepartureTimeReturn = null;
    target.tvSectorFromReturn = null;
    target.tvTotalTimeReturn = null;
    target.tvArrivalTimeReturn = null;
    target.tvSectorToReturn = null;
    target.getIvAirlineLogoReturn = null;
    target.tvAirlineNameReturn = null;
    target.tvFlightIdReturn = null;
    target.tvAirportFromReturn = null;
    target.tvTerminalFromReturn = null;
    target.tvAirportToReturn = null;
    target.tvTerminalToReturn = null;
    target.vgFareBreakdownReturn = null;
    target.tvRefundableReturn = null;
    target.btnBookFlight = null;
  }
}

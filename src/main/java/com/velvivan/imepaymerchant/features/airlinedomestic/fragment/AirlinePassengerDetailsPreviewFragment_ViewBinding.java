/*
 * Connects an AirlinePassengerDetailsPreviewFragment to its layout. The constructor finds each
 * required view by id, stores it in the fragment's @BindView fields, and sends buy-button clicks
 * to onBuyTicket. unbind, which may be called only once, nulls those fields and removes the click
 * listener.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class AirlinePassengerDetailsPreviewFragment_ViewBinding implements Unbinder {
  private AirlinePassengerDetailsPreviewFragment target;

  /**
   * Kept apart from target.btnBuyTickets because unbind nulls the target and its fields before it
   * uses this reference to clear the listener.
   */
  private View btnBuyTicketsView;

  public AirlinePassengerDetailsPreviewFragment_ViewBinding(
      final AirlinePassengerDetailsPreviewFragment target, View source) {
    this.target = target;

    View view;
    target.tvFlightFromCaps = Utils.findRequiredViewAsType(source, R.id.tv_fight_from_caps, "field 'tvFlightFromCaps'", TextView.class);
    target.tvFlightFromDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_from_details, "field 'tvFlightFromDetails'", TextView.class);
    target.tvFlightToCaps = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_caps, "field 'tvFlightToCaps'", TextView.class);
    target.tvFlightToDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_to_details, "field 'tvFlightToDetails'", TextView.class);
    target.tvContactPersonName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tvContactPersonName'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_passenger_contact, "field 'tvContactNumber'", TextView.class);
    target.tvFlightAmount = Utils.findRequiredViewAsType(source, R.id.tv_flight_amount, "field 'tvFlightAmount'", TextView.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cashBack, "field 'tvCashBack'", TextView.class);
    target.tvRefundable = Utils.findRequiredViewAsType(source, R.id.tv_refundable, "field 'tvRefundable'", TextView.class);
    // The button is looked up once and serves both the field and the click handler; castView then
    // checks that it is an IMERedButton and fails with a message naming btnBuyTickets if it is
    // not.
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets, "field 'btnBuyTickets' and method 'onBuyTicket'");
    target.btnBuyTickets = Utils.castView(view, R.id.btn_buy_tickets, "field 'btnBuyTickets'", IMERedButton.class);
    btnBuyTicketsView = view;
    // Debouncing drops a second tap that arrives before the first is processed, so a fast double
    // tap makes one onBuyTicket call and therefore one reservation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyTicket();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'recyclerView'", RecyclerView.class);
    target.twoWayArrow = Utils.findRequiredViewAsType(source, R.id.twoWayArrow, "field 'twoWayArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AirlinePassengerDetailsPreviewFragment target = this.target;
    // A second unbind throws here, since the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightFromCaps = null;
    target.tvFlightFromDetails = null;
    target.tvFlightToCaps = null;
    target.tvFlightToDetails = null;
    target.tvContactPersonName = null;
    target.tvContactNumber = null;
    target.tvFlightAmount = null;
    target.tvCashBack = null;
    target.tvRefundable = null;
    target.btnBuyTickets = null;
    target.recyclerView = null;
    target.twoWayArrow = null;

    // Dropping the listener releases the reference to the fragment that the anonymous listener
    // captured.
    btnBuyTicketsView.setOnClickListener(null);
    btnBuyTicketsView = null;
  }
}

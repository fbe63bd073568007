/*
 * Binds the receipt fragment's ten view fields from a layout and wires the buy-tickets button to
 * onTicketSave. Each lookup fails if its id is missing or its view has the wrong type. The button
 * view is kept in its own field so unbind can remove its click listener after the fragment's
 * fields are cleared. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ManakamanaTicketReciept_ViewBinding implements Unbinder {
  private ManakamanaTicketReciept target;

  /**
   * Kept separately because unbind nulls the fragment's button field but still needs the view to
   * remove the listener.
   */
  private View btnBuyTicketsView;

  @UiThread
  public ManakamanaTicketReciept_ViewBinding(final ManakamanaTicketReciept target, View source) {
    this.target = target;

    View view;
    target.ivAirlines = Utils.findRequiredViewAsType(source, R.id.iv_airlines, "field 'ivAirlines'", ImageView.class);
    target.tvETicket = Utils.findRequiredViewAsType(source, R.id.tv_eTicket, "field 'tvETicket'", NunitoSemiBoldTextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", NunitoRegularTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", NunitoRegularTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", NunitoRegularTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", NunitoRegularTextView.class);
    target.rvPassengerInfo = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'rvPassengerInfo'", RecyclerView.class);
    target.llOneWay = Utils.findRequiredViewAsType(source, R.id.ll_one_way, "field 'llOneWay'", LinearLayout.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'emailContainer'", RelativeLayout.class);
    // The view is looked up uncast first because it serves as both the field and the click source;
    // the description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets, "field 'btnBuyTickets' and method 'onTicketSave'");
    target.btnBuyTickets = Utils.castView(view, R.id.btn_buy_tickets, "field 'btnBuyTickets'", IMERedButtonV2.class);
    btnBuyTicketsView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onTicketSave
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final; unbind removes this listener, so it cannot call into the
        // fragment afterwards.
        target.onTicketSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManakamanaTicketReciept target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAirlines = null;
    target.tvETicket = null;
    target.tvFullName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvTotalAmount = null;
    target.rvPassengerInfo = null;
    target.llOneWay = null;
    target.emailContainer = null;
    target.btnBuyTickets = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // class.
    btnBuyTicketsView.setOnClickListener(null);
    btnBuyTicketsView = null;
  }
}

/*
 * Puts the receipt fragment's views into its fields and connects the buy-tickets button to
 * onTicketSave; unbind reverses both. The constructor finds every view by id in the source view
 * and fails if one is missing or of the wrong type. It also keeps the button's view so that the
 * listener can be removed later.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ChandragiriTicketReciept_ViewBinding implements Unbinder {

  /**
   * The target fragment. unbind sets it to null, which makes a second unbind throw.
   */
  private ChandragiriTicketReciept target;

  /**
   * The buy-tickets button view, kept only so that unbind can remove its click listener.
   */
  private View view7f0a00d2;

  public ChandragiriTicketReciept_ViewBinding(final ChandragiriTicketReciept target, View source) {
    this.target = target;

    View view;
    target.tvETicket = Utils.findRequiredViewAsType(source, R.id.tv_eTicket, "field 'tvETicket'", NunitoSemiBoldTextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", NunitoRegularTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", NunitoRegularTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", NunitoRegularTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", NunitoRegularTextView.class);
    target.rvPassengerInfo = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'rvPassengerInfo'", RecyclerView.class);
    target.llOneWay = Utils.findRequiredViewAsType(source, R.id.ll_one_way, "field 'llOneWay'", LinearLayout.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'emailContainer'", RelativeLayout.class);
    // The button is first looked up as a plain View, so the same instance can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets, "field 'btnBuyTickets' and method 'onTicketSave'");
    target.btnBuyTickets = Utils.castView(view, R.id.btn_buy_tickets, "field 'btnBuyTickets'", IMERedButtonV2.class);
    view7f0a00d2 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, before the previous
    // one has been handled, so a burst of taps leads to a single onTicketSave call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the fragment through the final target parameter, not through the
        // field, so nulling the field alone would not release it.
        target.onTicketSave();
      }
    });
  }

  @Override
  public void unbind() {
    ChandragiriTicketReciept target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvETicket = null;
    target.tvFullName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvTotalAmount = null;
    target.rvPassengerInfo = null;
    target.llOneWay = null;
    target.emailContainer = null;
    target.btnBuyTickets = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable through the button.
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
  }
}

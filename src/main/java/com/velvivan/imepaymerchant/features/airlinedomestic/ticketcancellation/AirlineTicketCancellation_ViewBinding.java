/*
 * Connects the fields of an AirlineTicketCancellation to views found by id under a given root
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails in the constructor with the field's name in the message.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class AirlineTicketCancellation_ViewBinding implements Unbinder {
  private AirlineTicketCancellation target;

  public AirlineTicketCancellation_ViewBinding(AirlineTicketCancellation target, View source) {
    this.target = target;

    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'etCancelReason'", ImePayEditText.class);
    target.recyclerViewCancellation = Utils.findRequiredViewAsType(source, R.id.rv_cancellation, "field 'recyclerViewCancellation'", RecyclerView.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.proceedBtn, "field 'proceedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AirlineTicketCancellation target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the four fields are null, so fragment code that touches them after unbinding
    // would fail with a NullPointerException.
    target.tvContactName = null;
    target.etCancelReason = null;
    target.recyclerViewCancellation = null;
    target.proceedBtn = null;
  }
}

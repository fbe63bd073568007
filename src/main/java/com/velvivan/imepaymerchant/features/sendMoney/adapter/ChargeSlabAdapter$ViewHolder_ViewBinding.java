/*
 * Looks up the charge slab row's two text views into its view holder and clears them again on
 * unbind.
 */
package com.velvivan.imepaymerchant.features.sendMoney.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ChargeSlabAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ChargeSlabAdapter.ViewHolder target;

  public ChargeSlabAdapter$ViewHolder_ViewBinding(ChargeSlabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not a TextView, and the quoted text
    // names the field in the error.
    target.tvAmountRange = Utils.findRequiredViewAsType(source, R.id.tv_amount_range,
        "field 'tvAmountRange'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'",
        TextView.class);
  }

  @Override
  public void unbind() {
    ChargeSlabAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so calling unbind again throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAmountRange = null;
    target.tvCharge = null;
  }
}

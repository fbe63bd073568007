/*
 * Assigns each of SimTVDirectFragment's bound view fields from the inflated layout by ID, and
 * clears them all again on unbind. The constructor does every lookup up front, and unbind sets the
 * same fields back to null and may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class SimTVDirectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private SimTVDirectFragment target;

  public SimTVDirectFragment_ViewBinding(SimTVDirectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type; the
    // quoted field name appears in that error.
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.tvCableProceedBtn, "field 'proceedBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.favLayout=Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer=Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.simTvCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvCustomerUsernameEdTxt, "field 'simTvCustomerUsernameEdTxt'", EditText.class);
    target.tvCableCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvCustomerNameEdTxt, "field 'tvCableCustomerNameEdTxt'", CustomOuterInput.class);
    target.tvCableCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerMobileNumberEdtTxt, "field 'tvCableCustomerMobileNumberEdtTxt'", ImePayMaskedEditText.class);
    target.simTvAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvAmountEdTxt, "field 'simTvAmountEdTxt'", EditText.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
  }

  @Override
  public void unbind() {
    SimTVDirectFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to views of a destroyed layout.
    target.proceedBtn = null;
    target.recyclerView = null;
    target.favLayout=null;
    target.recentContainer=null;
    target.simTvCustomerUsernameEdTxt = null;
    target.tvCableCustomerNameEdTxt = null;
    target.tvCableCustomerMobileNumberEdtTxt = null;
    target.simTvAmountEdTxt = null;
    target.offerView = null;

  }
}

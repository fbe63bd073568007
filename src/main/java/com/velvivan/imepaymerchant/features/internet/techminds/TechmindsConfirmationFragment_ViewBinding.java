/*
 * Binds the confirmation fragment's views by id into its fields when it is constructed, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks one of these ids, or holds
 * a view of another type under it, fails at construction time rather than later, when the field is
 * first used.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class TechmindsConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private TechmindsConfirmationFragment target;

  public TechmindsConfirmationFragment_ViewBinding(TechmindsConfirmationFragment target,
      View source) {
    this.target = target;

    // Finds each id under source and casts it to the given class; the quoted field name is only
    // used in the error message when the lookup fails.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvTechmindsUsername, "field 'tvUserName'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tvTechmindsCustomerName, "field 'customerName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvTechmindsAddress, "field 'tvAddress'", TextView.class);
    target.techmindsExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvTechmindsDeActivationDate, "field 'techmindsExpiryDate'", TextView.class);
    target.techmindsMonthlyCharge = Utils.findRequiredViewAsType(source, R.id.tvTechmindsMonthlyCharge, "field 'techmindsMonthlyCharge'", TextView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_PlanCharge, "field 'rlPlan'", RelativeLayout.class);
    target.techmindsPlan = Utils.findRequiredViewAsType(source, R.id.tvTechmindsPlan, "field 'techmindsPlan'", TextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.techmindsAmount = Utils.findRequiredViewAsType(source, R.id.tvTechmindsTotalAmount, "field 'techmindsAmount'", TextView.class);
    target.etTechmindSelectPlan = Utils.findRequiredViewAsType(source, R.id.etTechmindSelectPlan, "field 'etTechmindSelectPlan'", CustomOuterInput.class);
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'payBillBtn'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    TechmindsConfirmationFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds none of these views after unbind.
    target.tvUserName = null;
    target.customerName = null;
    target.tvAddress = null;
    target.techmindsExpiryDate = null;
    target.techmindsMonthlyCharge = null;
    target.rlPlan = null;
    target.techmindsPlan = null;
    target.rlAmount = null;
    target.techmindsAmount = null;
    target.etTechmindSelectPlan = null;
    target.payBillBtn = null;
  }
}

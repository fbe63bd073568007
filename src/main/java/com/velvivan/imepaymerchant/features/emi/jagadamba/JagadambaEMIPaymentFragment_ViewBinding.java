/*
 * Wires a JagadambaEMIPaymentFragment's form inputs and proceed button to views in an inflated
 * layout, and releases them later. The constructor looks up each view by id and assigns it
 * straight into the fragment's fields. unbind reverses this by nulling the same fields, and may
 * run only once per binding.
 */
package com.velvivan.imepaymerchant.features.emi.jagadamba;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class JagadambaEMIPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here afterwards marks the binding as already cleared.
   */
  private JagadambaEMIPaymentFragment target;

  /**
   * Each lookup passes the field name, so Butter Knife's error for a missing or mistyped view says
   * which field failed. source must contain all nine ids.
   */
  public JagadambaEMIPaymentFragment_ViewBinding(JagadambaEMIPaymentFragment target, View source) {
    this.target = target;

    target.etEMICustomerId = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_id, "field 'etEMICustomerId'", CustomOuterInput.class);
    target.etEMICustomerName = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_name, "field 'etEMICustomerName'", CustomOuterInput.class);
    target.etCustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_address, "field 'etCustomerAddress'", CustomOuterInput.class);
    target.etEMIVehicleType = Utils.findRequiredViewAsType(source, R.id.et_emi_vehicle_type, "field 'etEMIVehicleType'", CustomOuterInput.class);
    target.etEMIVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_emi_vehicle_number, "field 'etEMIVehicleNumber'", CustomOuterInput.class);
    target.etEMIAmount = Utils.findRequiredViewAsType(source, R.id.et_emi_amount, "field 'etEMIAmount'", CustomOuterInput.class);
    target.btnSubmitEmiData = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'btnSubmitEmiData'", CustomFloatingButton.class);
    target.etEmiDepositedBy = Utils.findRequiredViewAsType(source, R.id.et_emi_deposited_by, "field 'etEmiDepositedBy'", CustomOuterInput.class);
    target.etEmiMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_emi_mobile_number, "field 'etEmiMobileNumber'", CustomOuterInput.class);
  }

  @Override
  public void unbind() {
    JagadambaEMIPaymentFragment target = this.target;
    // A second unbind fails fast here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding stops referencing the fragment even
    // though the fields are nulled afterwards.
    this.target = null;

    target.etEMICustomerId = null;
    target.etEMICustomerName = null;
    target.etCustomerAddress = null;
    target.etEMIVehicleType = null;
    target.etEMIVehicleNumber = null;
    target.etEMIAmount = null;
    target.btnSubmitEmiData = null;
    target.etEmiDepositedBy = null;
    target.etEmiMobileNumber = null;
  }
}

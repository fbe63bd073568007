/*
 * Binds a MAWEMIPaymentFragment's eight CustomOuterInput fields and its floating proceed button to
 * views found by id in an inflated layout, and clears them on unbind. The ids are the same ones
 * the Jagadamba binding uses, so both forms expect a layout carrying these nine ids. Binding
 * happens once in the constructor, and unbind may follow exactly once.
 */
package com.velvivan.imepaymerchant.features.emi.maw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class MAWEMIPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private MAWEMIPaymentFragment target;

  /**
   * Views are assigned straight into the fragment's fields, so those fields cannot be private.
   * source must contain every id, or the lookup fails and names the field.
   */
  public MAWEMIPaymentFragment_ViewBinding(MAWEMIPaymentFragment target, View source) {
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
    MAWEMIPaymentFragment target = this.target;
    // Guards against unbinding twice, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment must not use these views until it is bound again.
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

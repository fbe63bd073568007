/*
 * Binds ValidateCustomerForREGNFragment's mobile input and submit button from the inflated view,
 * and clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ValidateCustomerForREGNFragment_ViewBinding implements Unbinder {
  private ValidateCustomerForREGNFragment target;

  public ValidateCustomerForREGNFragment_ViewBinding(ValidateCustomerForREGNFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, so the layout must
    // contain both views.
    target.et_mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobileNumber, "field 'et_mobileNumber'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    ValidateCustomerForREGNFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobileNumber = null;
    target.fab = null;
  }
}

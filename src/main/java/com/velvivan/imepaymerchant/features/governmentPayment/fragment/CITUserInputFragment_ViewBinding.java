/*
 * Binds CITUserInputFragment's six CustomMaterialInput fields to views in the inflated layout by
 * id, and clears them again on unbind. The constructor looks each id up under the given root view
 * and fails if a view is missing or has another type. unbind may run once; after that the
 * fragment's input fields are null.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class CITUserInputFragment_ViewBinding implements Unbinder {
  private CITUserInputFragment target;

  public CITUserInputFragment_ViewBinding(CITUserInputFragment target, View source) {
    this.target = target;

    target.inputOrganization = Utils.findRequiredViewAsType(source, R.id.input_organization, "field 'inputOrganization'", CustomMaterialInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    target.inputLoan = Utils.findRequiredViewAsType(source, R.id.input_loan, "field 'inputLoan'", CustomMaterialInput.class);
    target.inputCitNumber = Utils.findRequiredViewAsType(source, R.id.input_cit_number, "field 'inputCitNumber'", CustomMaterialInput.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomMaterialInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomMaterialInput.class);
  }

  @Override
  public void unbind() {
    CITUserInputFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the bound views.
    target.inputOrganization = null;
    target.inputAmount = null;
    target.inputLoan = null;
    target.inputCitNumber = null;
    target.inputFullName = null;
    target.inputMobileNumber = null;
  }
}

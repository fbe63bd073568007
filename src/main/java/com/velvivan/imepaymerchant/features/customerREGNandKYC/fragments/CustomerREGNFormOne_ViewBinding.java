/*
 * Looks up the input fields, root layout and floating button of CustomerREGNFormOne by id and
 * assigns them to the fragment's fields. unbind sets those same fields back to null. No click
 * handlers are wired here, so the fragment must attach its own listeners to these views.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class CustomerREGNFormOne_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds it null and throws.
   */
  private CustomerREGNFormOne target;

  public CustomerREGNFormOne_ViewBinding(CustomerREGNFormOne target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a CustomOuterInput, so
    // every input field must exist in the layout with that type.
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", CustomOuterInput.class);
    target.inputMiddleName = Utils.findRequiredViewAsType(source, R.id.input_middle_name, "field 'inputMiddleName'", CustomOuterInput.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", CustomOuterInput.class);
    target.inputGender = Utils.findRequiredViewAsType(source, R.id.input_gender, "field 'inputGender'", CustomOuterInput.class);
    target.inputDateFormat = Utils.findRequiredViewAsType(source, R.id.input_date_format, "field 'inputDateFormat'", CustomOuterInput.class);
    target.inputDateOfBirth = Utils.findRequiredViewAsType(source, R.id.input_date_of_birth, "field 'inputDateOfBirth'", CustomOuterInput.class);
    target.inputMaritalStatus = Utils.findRequiredViewAsType(source, R.id.input_marital_status, "field 'inputMaritalStatus'", CustomOuterInput.class);
    target.inputFatherName = Utils.findRequiredViewAsType(source, R.id.input_father_name, "field 'inputFatherName'", CustomOuterInput.class);
    target.inputGrandFatherName = Utils.findRequiredViewAsType(source, R.id.input_grand_father_name, "field 'inputGrandFatherName'", CustomOuterInput.class);
    target.inputOccupation = Utils.findRequiredViewAsType(source, R.id.input_occupation, "field 'inputOccupation'", CustomOuterInput.class);
    target.inputNationality = Utils.findRequiredViewAsType(source, R.id.input_nationality, "field 'inputNationality'", CustomOuterInput.class);
    // rootLayout and fab are checked against ConstraintLayout and CustomFloatingButton in the same
    // way as the inputs.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    CustomerREGNFormOne target = this.target;
    // Stops a repeated unbind from running after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment holds no views after
    // unbind.
    target.inputFirstName = null;
    target.inputMiddleName = null;
    target.inputLastName = null;
    target.inputGender = null;
    target.inputDateFormat = null;
    target.inputDateOfBirth = null;
    target.inputMaritalStatus = null;
    target.inputFatherName = null;
    target.inputGrandFatherName = null;
    target.inputOccupation = null;
    target.inputNationality = null;
    target.rootLayout = null;
    target.fab = null;
  }
}

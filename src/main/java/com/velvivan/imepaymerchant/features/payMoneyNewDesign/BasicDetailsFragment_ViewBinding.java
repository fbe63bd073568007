/*
 * Generated ButterKnife binder for BasicDetailsFragment. The constructor finds each view by id,
 * casts it into the fragment's fields and routes proceed-button clicks through a debouncing
 * listener to onClick. unbind clears those fields and that listener, and it can run only once.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class BasicDetailsFragment_ViewBinding implements Unbinder {
  private BasicDetailsFragment target;

  /**
   * Kept so unbind can detach the click listener from the proceed button.
   */
  private View view7f0a02a1;

  public BasicDetailsFragment_ViewBinding(final BasicDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.inputGender = Utils.findRequiredViewAsType(source, R.id.input_gender, "field 'inputGender'", CustomOuterInput.class);
    target.inputRelation = Utils.findRequiredViewAsType(source, R.id.input_relation, "field 'inputRelation'", CustomOuterInput.class);
    target.inputPurpose = Utils.findRequiredViewAsType(source, R.id.input_purpose, "field 'inputPurpose'", CustomOuterInput.class);
    target.inputOccupation = Utils.findRequiredViewAsType(source, R.id.input_occupation, "field 'inputOccupation'", CustomOuterInput.class);
    target.inputReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_receiver_mobile_number, "field 'inputReceiverMobileNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap on proceed does not add the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicDetailsFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputGender = null;
    target.inputRelation = null;
    target.inputPurpose = null;
    target.inputOccupation = null;
    target.inputReceiverMobileNumber = null;
    target.proceedButton = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}

/*
 * Binds the five annotated view fields of EPFUserInputFragment to views found by id in the
 * inflated layout, and unbind later clears them. The constructor runs once per ButterKnife.bind
 * call.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class EPFUserInputFragment_ViewBinding implements Unbinder {
  private EPFUserInputFragment target;

  @UiThread
  public EPFUserInputFragment_ViewBinding(EPFUserInputFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // expected class, so binding fails at the first mismatch.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.inputLoan = Utils.findRequiredViewAsType(source, R.id.input_loan, "field 'inputLoan'", CustomMaterialInput.class);
    target.inputUcin = Utils.findRequiredViewAsType(source, R.id.input_ucin, "field 'inputUcin'", CustomMaterialInput.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomMaterialInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomMaterialInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPFUserInputFragment target = this.target;
    // A second unbind call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here lets the fragment be released even though this binder object may
    // stay alive.
    this.target = null;

    target.rootLayout = null;
    target.inputLoan = null;
    target.inputUcin = null;
    target.inputFullName = null;
    target.inputMobileNumber = null;
  }
}

/*
 * Binds the form's views for SSFUserInputFragment. The constructor finds four required views in
 * the source view by id, casts each one, and assigns it to the matching target field. A missing or
 * wrongly typed view fails at bind time. unbind nulls those fields and drops the target reference.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class SSFUserInputFragment_ViewBinding implements Unbinder {
  private SSFUserInputFragment target;

  public SSFUserInputFragment_ViewBinding(SSFUserInputFragment target, View source) {
    this.target = target;

    target.inputSubmissionNumber = Utils.findRequiredViewAsType(source, R.id.input_submission_number, "field 'inputSubmissionNumber'", CustomMaterialInput.class);
    target.inputOrganization = Utils.findRequiredViewAsType(source, R.id.input_organization, "field 'inputOrganization'", CustomMaterialInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SSFUserInputFragment target = this.target;
    // Clearing the target reference right after this check makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSubmissionNumber = null;
    target.inputOrganization = null;
    target.inputAmount = null;
    target.rootLayout = null;
  }
}

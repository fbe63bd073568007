/*
 * Fills the fragment's two view fields from the inflated layout when it is built and sets them
 * back to null on unbind. findRequiredViewAsType fails when no view has the given id or the view
 * has another type. unbind works once only; a second call throws IllegalStateException because the
 * target has already been cleared.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ValidateAgentForREGNFragment_ViewBinding implements Unbinder {
  private ValidateAgentForREGNFragment target;

  public ValidateAgentForREGNFragment_ViewBinding(ValidateAgentForREGNFragment target, View source) {
    this.target = target;

    target.et_mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobileNumber, "field 'et_mobileNumber'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    ValidateAgentForREGNFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobileNumber = null;
    target.fab = null;
  }
}

/*
 * Connects the Loksewa input fragment to its layout. The constructor finds three CustomOuterInput
 * fields and the CoordinatorLayout root by id under the given view and assigns them to the
 * fragment; unbind sets all four back to null.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class LoksewaUserInputFragment_ViewBinding implements Unbinder {
  private LoksewaUserInputFragment target;

  @UiThread
  public LoksewaUserInputFragment_ViewBinding(LoksewaUserInputFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw immediately, with the quoted
    // field name in the message.
    target.inputVoucher = Utils.findRequiredViewAsType(source, R.id.input_submission_number, "field 'inputVoucher'", CustomOuterInput.class);
    target.inputOrganization = Utils.findRequiredViewAsType(source, R.id.input_organization, "field 'inputOrganization'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoksewaUserInputFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputVoucher = null;
    target.inputOrganization = null;
    target.inputAmount = null;
    target.rootLayout = null;
  }
}

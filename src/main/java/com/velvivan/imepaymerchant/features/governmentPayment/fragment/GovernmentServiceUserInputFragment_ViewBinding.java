/*
 * Connects the government-service input fragment to its layout. The constructor finds the voucher,
 * name, mobile and amount inputs by id under the given root, casts each to CustomOuterInput and
 * stores it in the fragment's fields; unbind clears them once the view is gone.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class GovernmentServiceUserInputFragment_ViewBinding implements Unbinder {
  private GovernmentServiceUserInputFragment target;

  @UiThread
  public GovernmentServiceUserInputFragment_ViewBinding(
      GovernmentServiceUserInputFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view is not a CustomOuterInput, and
    // the error names the quoted field.
    target.inputVoucherNumber = Utils.findRequiredViewAsType(source, R.id.input_voucher_number, "field 'inputVoucherNumber'", CustomOuterInput.class);
    target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_customer_name, "field 'inputCustomerName'", CustomOuterInput.class);
    target.inputCustomerMobile = Utils.findRequiredViewAsType(source, R.id.input_customer_mobile, "field 'inputCustomerMobile'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentServiceUserInputFragment target = this.target;
    // Nulling target first means a repeated unbind call throws rather than clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputVoucherNumber = null;
    target.inputCustomerName = null;
    target.inputCustomerMobile = null;
    target.inputAmount = null;
  }
}

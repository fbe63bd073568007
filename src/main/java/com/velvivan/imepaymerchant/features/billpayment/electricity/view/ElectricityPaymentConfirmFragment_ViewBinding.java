/*
 * Binds eight view fields of ElectricityPaymentConfirmFragment from its inflated layout and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing id or mismatched
 * view type fails at bind time. No click listeners are set here, so unbind only nulls fields. A
 * second unbind throws because target is nulled on the first call.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ElectricityPaymentConfirmFragment_ViewBinding implements Unbinder {
  private ElectricityPaymentConfirmFragment target;

  @UiThread
  public ElectricityPaymentConfirmFragment_ViewBinding(ElectricityPaymentConfirmFragment target,
      View source) {
    this.target = target;

    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.electricityConfirmPayBillBtn, "field 'payBillBtn'", Button.class);
    // Here neaCustomerName and neaScNo map to tv_name_value and tv_scNo, ids that differ from
    // those in the old confirm layout.
    target.neaCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'neaCustomerName'", TextView.class);
    target.tvCounterValue = Utils.findRequiredViewAsType(source, R.id.tv_counter_value, "field 'tvCounterValue'", TextView.class);
    target.neaScNo = Utils.findRequiredViewAsType(source, R.id.tv_scNo, "field 'neaScNo'", TextView.class);
    target.tvConsumerId = Utils.findRequiredViewAsType(source, R.id.tv_consumer_id, "field 'tvConsumerId'", TextView.class);
    target.neaTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'neaTotalAmount'", TextView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.tv_see_bill, "field 'viewDetail'", TextView.class);
    // The amount input is a CustomOuterInput rather than a plain TextView.
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityPaymentConfirmFragment target = this.target;
    // Rejects a repeat unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its view is gone.
    target.payBillBtn = null;
    target.neaCustomerName = null;
    target.tvCounterValue = null;
    target.neaScNo = null;
    target.tvConsumerId = null;
    target.neaTotalAmount = null;
    target.viewDetail = null;
    target.inputAmount = null;
  }
}

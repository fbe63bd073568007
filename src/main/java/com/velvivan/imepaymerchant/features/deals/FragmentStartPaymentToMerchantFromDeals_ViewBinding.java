/*
 * Connects the payment form's four input fields and four error labels to
 * FragmentStartPaymentToMerchantFromDeals, and releases them again. The constructor looks up each
 * view by id in the inflated root. unbind clears every field and the target, so the fragment keeps
 * no reference to a destroyed view tree.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class FragmentStartPaymentToMerchantFromDeals_ViewBinding implements Unbinder {
  private FragmentStartPaymentToMerchantFromDeals target;

  @UiThread
  public FragmentStartPaymentToMerchantFromDeals_ViewBinding(
      FragmentStartPaymentToMerchantFromDeals target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws at bind time with
    // the field named in the message. The layout must therefore keep all eight views with these
    // types.
    target.etMerchantCode = Utils.findRequiredViewAsType(source, R.id.et_merchant_code, "field 'etMerchantCode'", ImePayEditText.class);
    target.tvMerchantCodeError = Utils.findRequiredViewAsType(source, R.id.tv_merchant_code_error, "field 'tvMerchantCodeError'", NunitoRegularTextView.class);
    target.etMerchantName = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'etMerchantName'", ImePayEditText.class);
    target.tvMerchantNameError = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name_error, "field 'tvMerchantNameError'", NunitoRegularTextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", ImePayEditText.class);
    target.tvAmountError = Utils.findRequiredViewAsType(source, R.id.tv_amount_error, "field 'tvAmountError'", NunitoRegularTextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", ImePayEditText.class);
    target.tvRemarksError = Utils.findRequiredViewAsType(source, R.id.tv_remarks_error, "field 'tvRemarksError'", NunitoRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStartPaymentToMerchantFromDeals target = this.target;
    // A second unbind throws, because the first call has already nulled target; unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMerchantCode = null;
    target.tvMerchantCodeError = null;
    target.etMerchantName = null;
    target.tvMerchantNameError = null;
    target.etAmount = null;
    target.tvAmountError = null;
    target.etRemarks = null;
    target.tvRemarksError = null;
  }
}

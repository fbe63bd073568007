/*
 * Connects the fragment's nine @BindView fields to views in the inflated layout and releases them
 * again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws if a view is missing or not of the expected class, naming the quoted field in the
 * message. unbind nulls every field and may be called only once.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class MyAgentInputFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark them cleared.
   */
  private MyAgentInputFragment target;

  @UiThread
  public MyAgentInputFragment_ViewBinding(MyAgentInputFragment target, View source) {
    this.target = target;

    target.etMobileNumberFirstName = Utils.findRequiredViewAsType(source, R.id.et_mobile_number_first_name, "field 'etMobileNumberFirstName'", ImePayEditText.class);
    target.tvMobileNumberFirstNameError = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number_first_name_error, "field 'tvMobileNumberFirstNameError'", NunitoRegularTextView.class);
    target.spnKycStatus = Utils.findRequiredViewAsType(source, R.id.spn_kyc_status, "field 'spnKycStatus'", Spinner.class);
    target.tvKycStatusError = Utils.findRequiredViewAsType(source, R.id.tv_kyc_status_error, "field 'tvKycStatusError'", NunitoRegularTextView.class);
    target.spnAppDownloadedStatus = Utils.findRequiredViewAsType(source, R.id.spn_app_downloaded_status, "field 'spnAppDownloadedStatus'", Spinner.class);
    target.tvAppDownloadedStatusError = Utils.findRequiredViewAsType(source, R.id.tv_app_downloaded_status_error, "field 'tvAppDownloadedStatusError'", NunitoRegularTextView.class);
    target.spnCashInStatus = Utils.findRequiredViewAsType(source, R.id.spn_cash_in_status, "field 'spnCashInStatus'", Spinner.class);
    target.tvCashInStatusError = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_status_error, "field 'tvCashInStatusError'", NunitoRegularTextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", IMERedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgentInputFragment target = this.target;
    // A second unbind throws IllegalStateException rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected while the fragment object
    // stays around.
    target.etMobileNumberFirstName = null;
    target.tvMobileNumberFirstNameError = null;
    target.spnKycStatus = null;
    target.tvKycStatusError = null;
    target.spnAppDownloadedStatus = null;
    target.tvAppDownloadedStatusError = null;
    target.spnCashInStatus = null;
    target.tvCashInStatusError = null;
    target.btnSearch = null;
  }
}

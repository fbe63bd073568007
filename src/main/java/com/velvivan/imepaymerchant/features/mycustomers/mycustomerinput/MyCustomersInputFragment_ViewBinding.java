/*
 * Binds the nine views of the customer search screen into MyCustomersInputFragment's fields and
 * clears them again, following ButterKnife's Unbinder contract. The fragment's field types must
 * match the classes looked up here. Binding has to happen before any of these fields are read, as
 * onStart does with btnSearch.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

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

public class MyCustomersInputFragment_ViewBinding implements Unbinder {
  private MyCustomersInputFragment target;

  @UiThread
  public MyCustomersInputFragment_ViewBinding(MyCustomersInputFragment target,
                                              View source) {
    // The stored reference lets unbind reach the same fragment and shows whether the bindings are
    // still live.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // renamed id or changed widget in the layout fails here at bind time.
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
    MyCustomersInputFragment target = this.target;
    // Clearing the reference before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view tree. Code that touches
    // these fields afterwards gets a NullPointerException.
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

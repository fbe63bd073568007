/*
 * Fills the fragment's twelve view fields from the inflated layout and clears them again.
 * ButterKnife.bind in setupDialog creates it; each field is found by id and checked against its
 * declared type. unbind, called from onDestroyView, sets every field back to null so the fragment
 * stops holding views after its view is destroyed.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class MyCustomerFilterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private MyCustomerFilterFragment target;

  @UiThread
  public MyCustomerFilterFragment_ViewBinding(MyCustomerFilterFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the quoted
    // field. The layout must therefore contain all twelve ids, including error labels this
    // fragment never updates.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", NumitoBoldTextView.class);
    target.toolbarGPSIcon = Utils.findRequiredViewAsType(source, R.id.toolbarGPSIcon, "field 'toolbarGPSIcon'", ImageView.class);
    target.toolbarOptionTitle = Utils.findRequiredViewAsType(source, R.id.toolbarOptionTitle, "field 'toolbarOptionTitle'", NunitoRegularTextView.class);
    target.mainGenericToolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'mainGenericToolbar'", Toolbar.class);
    target.spnKycStatus = Utils.findRequiredViewAsType(source, R.id.spn_kyc_status, "field 'spnKycStatus'", Spinner.class);
    target.tvKycStatusError = Utils.findRequiredViewAsType(source, R.id.tv_kyc_status_error, "field 'tvKycStatusError'", NunitoRegularTextView.class);
    target.spnAppDownloadedStatus = Utils.findRequiredViewAsType(source, R.id.spn_app_downloaded_status, "field 'spnAppDownloadedStatus'", Spinner.class);
    target.tvAppDownloadedStatusError = Utils.findRequiredViewAsType(source, R.id.tv_app_downloaded_status_error, "field 'tvAppDownloadedStatusError'", NunitoRegularTextView.class);
    target.spnCashInStatus = Utils.findRequiredViewAsType(source, R.id.spn_cash_in_status, "field 'spnCashInStatus'", Spinner.class);
    target.tvCashInStatusError = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_status_error, "field 'tvCashInStatusError'", NunitoRegularTextView.class);
    target.btnResetFilters = Utils.findRequiredViewAsType(source, R.id.btn_reset_filters, "field 'btnResetFilters'", MaterialButton.class);
    target.btnApplyFilters = Utils.findRequiredViewAsType(source, R.id.btn_apply_filters, "field 'btnApplyFilters'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerFilterFragment target = this.target;
    // Guards against a second unbind; the fragment calls it once per destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the guard above.
    this.target = null;

    // Dropping these references frees the old view hierarchy. Code that reads these fields after
    // onDestroyView sees null.
    target.toolbarTitle = null;
    target.toolbarGPSIcon = null;
    target.toolbarOptionTitle = null;
    target.mainGenericToolbar = null;
    target.spnKycStatus = null;
    target.tvKycStatusError = null;
    target.spnAppDownloadedStatus = null;
    target.tvAppDownloadedStatusError = null;
    target.spnCashInStatus = null;
    target.tvCashInStatusError = null;
    target.btnResetFilters = null;
    target.btnApplyFilters = null;
  }
}

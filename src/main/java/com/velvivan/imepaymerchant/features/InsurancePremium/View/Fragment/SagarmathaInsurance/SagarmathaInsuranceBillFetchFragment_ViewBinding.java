/*
 * Binds the bill-fetch screen's views to the fragment's fields by id and forwards taps on the
 * floating button and on the root view to the fragment's click methods; unbind clears those fields
 * and detaches both listeners. The floating button both fills a field and receives a listener,
 * while the root view is looked up just for its listener.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SagarmathaInsuranceBillFetchFragment_ViewBinding implements Unbinder {
  private SagarmathaInsuranceBillFetchFragment target;

  private View view2131362462;

  private View view2131363749;

  @UiThread
  public SagarmathaInsuranceBillFetchFragment_ViewBinding(
      final SagarmathaInsuranceBillFetchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given class, so a layout
    // lacking any of these views fails during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCustomerId = Utils.findRequiredViewAsType(source, R.id.et_customer_id, "field 'etCustomerId'", EditText.class);
    target.tvCustomerIDError = Utils.findRequiredViewAsType(source, R.id.tv_customerID_error, "field 'tvCustomerIDError'", TextView.class);
    target.submitEmiData = Utils.findRequiredViewAsType(source, R.id.submitEmiData, "field 'submitEmiData'", Button.class);
    target.coiAcceptanceNumber = Utils.findRequiredViewAsType(source, R.id.coi_acceptanceNumber, "field 'coiAcceptanceNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view2131362462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The root view gets a listener only, with no field on the fragment, so unbind has nothing to
    // clear for it besides the listener.
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootViewClicked'");
    view2131363749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SagarmathaInsuranceBillFetchFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCustomerId = null;
    target.tvCustomerIDError = null;
    target.submitEmiData = null;
    target.coiAcceptanceNumber = null;
    target.fab = null;

    // Both listeners hold the fragment, so detaching them keeps it from being reachable through
    // the views afterwards.
    view2131362462.setOnClickListener(null);
    view2131362462 = null;
    view2131363749.setOnClickListener(null);
    view2131363749 = null;
  }
}

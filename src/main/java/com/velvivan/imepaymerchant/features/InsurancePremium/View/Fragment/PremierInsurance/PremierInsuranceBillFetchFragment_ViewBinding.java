/*
 * Binds PremierInsuranceBillFetchFragment's fields to views in its layout by id, and routes clicks
 * on the floating button and on the root view to onViewClicked and onRootViewClicked. unbind
 * clears the fields and listeners, and throws if called a second time.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance;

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

public class PremierInsuranceBillFetchFragment_ViewBinding implements Unbinder {
  private PremierInsuranceBillFetchFragment target;

  private View fabView;

  private View rootView;

  @UiThread
  public PremierInsuranceBillFetchFragment_ViewBinding(
      PremierInsuranceBillFetchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when an id is missing from the fetch layout or
    // its view has a different type, so every bound id must exist with a matching type.
    target.etCustomerId = Utils.findRequiredViewAsType(source, R.id.et_customer_id, "field 'etCustomerId'", EditText.class);
    target.tvCustomerIDError = Utils.findRequiredViewAsType(source, R.id.tv_customerID_error, "field 'tvCustomerIDError'", TextView.class);
    target.submitEmiData = Utils.findRequiredViewAsType(source, R.id.submitEmiData, "field 'submitEmiData'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.coiAcceptanceNumber = Utils.findRequiredViewAsType(source, R.id.coi_acceptanceNumber, "field 'coiAcceptanceNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    // fab must cast to CustomFloatingButton because the fragment calls changeBackground on it.
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The root view gets only a listener and no field, so just this reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootViewClicked'");
    rootView = view;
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
    PremierInsuranceBillFetchFragment target = this.target;
    // target is nulled first, so a repeat call throws here before touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustomerId = null;
    target.tvCustomerIDError = null;
    target.submitEmiData = null;
    target.tvTitle = null;
    target.coiAcceptanceNumber = null;
    target.fab = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the fragment.
    fabView.setOnClickListener(null);
    fabView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}

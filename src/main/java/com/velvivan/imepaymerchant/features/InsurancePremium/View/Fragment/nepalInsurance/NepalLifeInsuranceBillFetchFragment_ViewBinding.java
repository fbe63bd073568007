package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binds the fragment's fields to views in the inflated layout. A required view that is missing or
 * of the wrong type makes binding throw.
 */
public class NepalLifeInsuranceBillFetchFragment_ViewBinding implements Unbinder {
  private NepalLifeInsuranceBillFetchFragment target;

  private View view7f0a029e;

  public NepalLifeInsuranceBillFetchFragment_ViewBinding(
      final NepalLifeInsuranceBillFetchFragment target, View source) {
    this.target = target;

    View view;
    target.proceedButton =
        Utils.findRequiredViewAsType(
            source, R.id.tvCableProceedBtn, "field 'proceedButton'", IMERedButtonV2.class);
    target.inputPolicyNumber =
        Utils.findRequiredViewAsType(
            source, R.id.input_acceptance_number, "field 'inputPolicyNumber'", CustomOuterInput.class);
    target.inputDateOfBirth =
        Utils.findRequiredViewAsType(
            source, R.id.input_date_of_birth, "field 'inputDateOfBirth'", CustomOuterInput.class);
    target.inputMobileNumber =
        Utils.findRequiredViewAsType(
            source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.recentContainer =
        Utils.findRequiredViewAsType(
            source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.favLayout =
        Utils.findRequiredViewAsType(
            source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    // fab is both a bound field and a click target. The view is kept in view7f0a029e so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view7f0a029e = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so onViewClicked
    // does not run twice for one tap.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked();
          }
        });
  }

  @Override
  public void unbind() {
    NepalLifeInsuranceBillFetchFragment target = this.target;
    // unbind works once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
    target.inputPolicyNumber = null;
    target.inputDateOfBirth = null;
    target.inputMobileNumber = null;
    target.recentContainer = null;
    target.favLayout = null;
    target.fab = null;

    // Removing the listener stops the detached view from keeping the fragment reachable.
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}

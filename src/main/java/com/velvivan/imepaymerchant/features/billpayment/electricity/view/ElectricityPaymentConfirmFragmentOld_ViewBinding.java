/*
 * Binds the old confirmation fragment's fields to views in the inflated layout and wires a
 * debounced root click to onRootSelected. The constructor looks up each view by id, and unbind
 * clears those fields and detaches the root listener. Unbind works once: target is nulled on the
 * first call, and any later call throws. Each lookup is required, so a layout without one of these
 * ids, or with a view of the wrong type, fails at bind time instead of leaving a null field.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class ElectricityPaymentConfirmFragmentOld_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on it.
   */
  private ElectricityPaymentConfirmFragmentOld target;

  /**
   * Keeps the root view so unbind can remove the click listener it set.
   */
  private View llRootView;

  @UiThread
  public ElectricityPaymentConfirmFragmentOld_ViewBinding(final ElectricityPaymentConfirmFragmentOld target, View source) {
    this.target = target;

    View view;
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.electricityConfirmPayBillBtn, "field 'payBillBtn'", Button.class);
    // The view with id dueDateTxtView is stored in the field named neaScNo, which the fragment
    // fills with the due date.
    target.neaScNo = Utils.findRequiredViewAsType(source, R.id.dueDateTxtView, "field 'neaScNo'", TextView.class);
    target.neaCustomerName = Utils.findRequiredViewAsType(source, R.id.customerNameTxtView, "field 'neaCustomerName'", TextView.class);
    target.neaTotalAmount = Utils.findRequiredViewAsType(source, R.id.dueAmountTxtView, "field 'neaTotalAmount'", TextView.class);
    target.neaMinAmount = Utils.findRequiredViewAsType(source, R.id.minAmountTxtView, "field 'neaMinAmount'", TextView.class);
    target.semiColon = Utils.findRequiredViewAsType(source, R.id.tv_Separator4, "field 'semiColon'", TextView.class);
    target.neaMinAmountTitle = Utils.findRequiredViewAsType(source, R.id.minAmountTitleTxtView, "field 'neaMinAmountTitle'", TextView.class);
    target.rlNeaMinAmountTitle = Utils.findRequiredViewAsType(source, R.id.rl_minAmountTitleTxtView, "field 'rlNeaMinAmountTitle'", LinearLayout.class);
    target.advanceAmountWrapper = Utils.findRequiredViewAsType(source, R.id.advanceAmountWrapper, "field 'advanceAmountWrapper'", TextInputLayout.class);
    // The description string is used only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onRootSelected'");
    llRootView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so rapid
    // taps call onRootSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityPaymentConfirmFragmentOld target = this.target;
    // Guards against a second unbind, which would otherwise clear an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBillBtn = null;
    target.neaScNo = null;
    target.neaCustomerName = null;
    target.neaTotalAmount = null;
    target.neaMinAmount = null;
    target.semiColon = null;
    target.neaMinAmountTitle = null;
    target.rlNeaMinAmountTitle = null;
    target.advanceAmountWrapper = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer holds it.
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}

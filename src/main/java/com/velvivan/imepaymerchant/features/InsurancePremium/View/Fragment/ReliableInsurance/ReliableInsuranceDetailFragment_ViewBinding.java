/*
 * Wires the insurance detail screen's views into the fragment's fields and routes taps on the
 * proceed button and on the root container to the fragment's click methods, then undoes all of it
 * in unbind. The constructor looks up each view by id in the inflated source and assigns it to the
 * matching fragment field. The two views that carry listeners are also kept in this object so
 * unbind can detach them.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class ReliableInsuranceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ReliableInsuranceDetailFragment target;

  private View view2131361993;

  private View view2131363750;

  @UiThread
  public ReliableInsuranceDetailFragment_ViewBinding(final ReliableInsuranceDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing button fails here
    // at bind time rather than later; the description string only names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", IMERedButton.class);
    view2131361993 = view;
    // The debouncing listener ignores a second tap that lands before clicks are re-enabled on the
    // main thread, so a fast double tap on proceed calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tvPolicyNumber'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvNextDueDate = Utils.findRequiredViewAsType(source, R.id.tv_next_due_date, "field 'tvNextDueDate'", TextView.class);
    target.tvPaymode = Utils.findRequiredViewAsType(source, R.id.tv_paymode, "field 'tvPaymode'", TextView.class);
    target.tvFineAmount = Utils.findRequiredViewAsType(source, R.id.tv_fine_amount, "field 'tvFineAmount'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextView.class);
    // The premium field is bound to tv_amount while tvAmount below takes tv_total_amount, so field
    // names and ids do not line up one to one.
    target.tvPremiumAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvPremiumAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
    view2131363750 = view;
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
    ReliableInsuranceDetailFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProceed = null;
    target.tvPolicyNumber = null;
    target.tvCustomerName = null;
    target.tvAddress = null;
    target.tvProductName = null;
    target.tvNextDueDate = null;
    target.tvPaymode = null;
    target.tvFineAmount = null;
    target.tvDob = null;
    target.tvPremiumAmount = null;
    target.tvAmount = null;

    // The anonymous listeners hold the fragment, so removing them keeps it from being reached
    // through these views after unbinding.
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131363750.setOnClickListener(null);
    view2131363750 = null;
  }
}

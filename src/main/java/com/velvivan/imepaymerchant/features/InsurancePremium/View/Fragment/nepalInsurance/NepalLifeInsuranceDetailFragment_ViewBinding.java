/*
 * Attaches a NepalLifeInsuranceDetailFragment to the views under a given root view. The
 * constructor looks up each required view by id, casts it to the declared type and stores it in
 * the fragment's field. It also gives the proceed button and the root container click listeners
 * that call back into the fragment. Both clickable views are kept in this object so unbind can
 * detach their listeners; unbind then clears every bound field and works only once.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class NepalLifeInsuranceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private NepalLifeInsuranceDetailFragment target;

  /**
   * Proceed button, kept only so unbind can remove its click listener; view2 does the same for the
   * root container.
   */
  private View view;

  private View view2;

  public NepalLifeInsuranceDetailFragment_ViewBinding(final NepalLifeInsuranceDetailFragment target,
      View source) {
    this.target = target;

    // This local shadows the field of the same name, hence the explicit this.view and this.view2
    // assignments below; it is reused for both clickable views.
    View view;
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", IMERedButton.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tvPolicyNumber'", NunitoRegularTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", NunitoRegularTextView.class);
    target.tvNextDueDate = Utils.findRequiredViewAsType(source, R.id.tv_next_due_date, "field 'tvNextDueDate'", NunitoRegularTextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", NunitoRegularTextView.class);
    target.tvFineAmount = Utils.findRequiredViewAsType(source, R.id.tv_fine_amount, "field 'tvFineAmount'", NunitoRegularTextView.class);
    // The premium field is bound to the id tv_amount, not to an id named after the field.
    target.tvPremiumAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvPremiumAmount'", NunitoRegularTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", NunitoRegularTextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", NunitoRegularTextView.class);
    view = Utils.findRequiredView(source, R.id.rootContainer, "field 'rootContainer' and method 'onRootViewClicked'");
    target.rootContainer = Utils.castView(view, R.id.rootContainer, "field 'rootContainer'", RelativeLayout.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NepalLifeInsuranceDetailFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProceed = null;
    target.tvPolicyNumber = null;
    target.tvCustomerName = null;
    target.tvNextDueDate = null;
    target.tvRebate = null;
    target.tvFineAmount = null;
    target.tvPremiumAmount = null;
    target.tvTotalAmount = null;
    target.tvDob = null;
    target.rootContainer = null;

    // No local is in scope here, so view and view2 refer to the fields stored by the constructor.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}

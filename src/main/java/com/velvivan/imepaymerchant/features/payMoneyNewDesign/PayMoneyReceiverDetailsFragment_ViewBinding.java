/*
 * Binds PayMoneyReceiverDetailsFragment's number input and proceed button to views in its layout,
 * and routes proceed clicks to the fragment's onClick. The constructor assigns the fragment's
 * fields directly, so those fields cannot be private. unbind clears them, detaches the listener,
 * and works once per binding.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PayMoneyReceiverDetailsFragment_ViewBinding implements Unbinder {
  private PayMoneyReceiverDetailsFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view7f0a02a1;

  public PayMoneyReceiverDetailsFragment_ViewBinding(final PayMoneyReceiverDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mobileNumberOrCustomerCard = Utils.findRequiredViewAsType(source, R.id.mobile_number_input, "field 'mobileNumberOrCustomerCard'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyReceiverDetailsFragment target = this.target;
    // A second unbind fails at once, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumberOrCustomerCard = null;
    target.proceedButton = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}

/*
 * Wires GmePayChequeDetailsFragment's bank, branch and cheque inputs and its proceed button to the
 * inflated view, so they are set once ButterKnife.bind returns. Proceed taps pass through a
 * debouncing listener to onClick. unbind nulls those fields and detaches the listener, and it
 * fails if called twice.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class GmePayChequeDetailsFragment_ViewBinding implements Unbinder {
  private GmePayChequeDetailsFragment target;

  /**
   * Holds the proceed view so that unbind can remove its click listener.
   */
  private View view7f0a02a1;

  public GmePayChequeDetailsFragment_ViewBinding(final GmePayChequeDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the layout lacks that id, so a renamed
    // layout id fails here rather than later with a null.
    target.inputBank = Utils.findRequiredViewAsType(source, R.id.input_paying_bank, "field 'inputBank'", CustomOuterInput.class);
    target.inputBranch = Utils.findRequiredViewAsType(source, R.id.input_paying_bank_branch, "field 'inputBranch'", CustomOuterInput.class);
    target.inputChequeNumber = Utils.findRequiredViewAsType(source, R.id.input_paying_bank_cheque_number, "field 'inputChequeNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GmePayChequeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputBank = null;
    target.inputBranch = null;
    target.inputChequeNumber = null;
    target.proceedButton = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}

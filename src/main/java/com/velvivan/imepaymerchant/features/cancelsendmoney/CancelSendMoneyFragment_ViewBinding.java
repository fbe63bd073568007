/*
 * Binds the fragment's control-number input and proceed button to views in its layout, and wires
 * the button's clicks to onViewClicked through a debouncing listener. unbind clears both fields
 * and the click listener; a second call throws because target is already null.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class CancelSendMoneyFragment_ViewBinding implements Unbinder {
  private CancelSendMoneyFragment target;

  private View viewFabProceed;

  public CancelSendMoneyFragment_ViewBinding(final CancelSendMoneyFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail at bind time if the layout lacks either id.
    target.inputControlNumber = Utils.findRequiredViewAsType(source, R.id.input_control_number, "field 'inputControlNumber'", CustomMaterialInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.fab_proceed, "field 'btnProceed'", CustomFloatingButton.class);
    // Kept so unbind can detach the click listener from the same view.
    viewFabProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CancelSendMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputControlNumber = null;
    target.btnProceed = null;

    viewFabProceed.setOnClickListener(null);
    viewFabProceed = null;
  }
}

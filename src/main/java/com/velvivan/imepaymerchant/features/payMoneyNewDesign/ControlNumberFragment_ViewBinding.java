/*
 * Binds ControlNumberFragment's control-number input and proceed button from the inflated view,
 * and sends proceed taps to the fragment's onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat taps. The constructor must run before the
 * fragment reads those fields, and unbind reverses every step and may run only once.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ControlNumberFragment_ViewBinding implements Unbinder {
  private ControlNumberFragment target;

  /**
   * Keeps the proceed view so unbind can detach the listener installed on it.
   */
  private View view7f0a02a1;

  public ControlNumberFragment_ViewBinding(final ControlNumberFragment target, View source) {
    this.target = target;

    View view;
    target.inputControlNumber = Utils.findRequiredViewAsType(source, R.id.control_number_input, "field 'inputControlNumber'", CustomOuterInput.class);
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
    ControlNumberFragment target = this.target;
    // A second unbind stops here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputControlNumber = null;
    target.proceedButton = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}

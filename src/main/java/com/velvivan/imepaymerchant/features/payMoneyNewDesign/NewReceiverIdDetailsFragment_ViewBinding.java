/*
 * Binds NewReceiverIdDetailsFragment's three inputs and proceed button from the inflated view, and
 * routes proceed clicks to its onClick. unbind clears the fields and the click listener, and only
 * one unbind call is allowed per binding.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class NewReceiverIdDetailsFragment_ViewBinding implements Unbinder {
  private NewReceiverIdDetailsFragment target;

  /**
   * Keeps the proceed view so unbind can detach the listener set in the constructor.
   */
  private View view2131362465;

  public NewReceiverIdDetailsFragment_ViewBinding(final NewReceiverIdDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.inputIdType = Utils.findRequiredViewAsType(source, R.id.input_id_type, "field 'inputIdType'", CustomOuterInput.class);
    target.inputPlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.input_placeof_issuance, "field 'inputPlaceOfIssuance'", CustomOuterInput.class);
    target.inputIdNumber = Utils.findRequiredViewAsType(source, R.id.input_id_number, "field 'inputIdNumber'", CustomOuterInput.class);
    // Required lookups make a layout without this id fail here, at bind time, instead of at first
    // use.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view2131362465 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewReceiverIdDetailsFragment target = this.target;
    // The target is cleared before the fields, so a second call throws instead of nulling them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputIdType = null;
    target.inputPlaceOfIssuance = null;
    target.inputIdNumber = null;
    target.proceedButton = null;

    view2131362465.setOnClickListener(null);
    view2131362465 = null;
  }
}

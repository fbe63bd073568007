/*
 * Binds PayMoneyIdFragment's ID-number input and proceed button from the inflated view, and routes
 * proceed clicks to onViewClicked. unbind nulls those fields and detaches the listener, and it may
 * run only once.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PayMoneyIdFragment_ViewBinding implements Unbinder {
  private PayMoneyIdFragment target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131362465;

  public PayMoneyIdFragment_ViewBinding(final PayMoneyIdFragment target, View source) {
    this.target = target;

    View view;
    target.inputIdNumber = Utils.findRequiredViewAsType(source, R.id.input_id_number, "field 'inputIdNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onViewClicked'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view2131362465 = view;
    // Debounced, so a burst of taps triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyIdFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws rather than touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputIdNumber = null;
    target.proceedButton = null;

    view2131362465.setOnClickListener(null);
    view2131362465 = null;
  }
}

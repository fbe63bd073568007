/*
 * Binds the layout's control-number input and proceed button into the fragment's fields, and wires
 * the button's debouncing click listener to `onViewClicked`. `unbind` clears both fields and
 * removes the listener.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class PayMoneyRemitFragment_ViewBinding implements Unbinder {
  private PayMoneyRemitFragment target;

  /**
   * Keeps the proceed button so that `unbind` can detach its click listener.
   */
  private View view7f0a00e0;

  @UiThread
  public PayMoneyRemitFragment_ViewBinding(final PayMoneyRemitFragment target, View source) {
    this.target = target;

    View view;
    target.inputControlNumber = Utils.findRequiredViewAsType(source, R.id.input_control_number, "field 'inputControlNumber'", CustomMaterialInput.class);
    // Required lookups throw when the view is missing from the layout, and the description strings
    // are used in that error.
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", IMERedButtonV2.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyRemitFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputControlNumber = null;
    target.btnProceed = null;

    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
  }
}

/*
 * Binds the edit-send-money fragment's control-number input and proceed button to its fields, and
 * sends proceed clicks to onViewClicked. The constructor does every lookup against the inflated
 * layout, and unbind reverses them and may run only once.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class EditSendMoneyFragment_ViewBinding implements Unbinder {
  private EditSendMoneyFragment target;

  /**
   * Keeps the proceed button so unbind can still detach its click listener after the fragment's
   * field is nulled.
   */
  private View view7f0a02a1;

  public EditSendMoneyFragment_ViewBinding(final EditSendMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.inputControlNumber = Utils.findRequiredViewAsType(source, R.id.input_control_number, "field 'inputControlNumber'", CustomMaterialInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.fab_proceed, "field 'btnProceed'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly, so a fast double tap
    // does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditSendMoneyFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputControlNumber = null;
    target.btnProceed = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}

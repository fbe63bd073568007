/*
 * Binds the bank-deposit form's views onto the fragment and releases them again. The fragment gets
 * a warning message text, a proceed button, a floating action button and seven input fields: bank
 * selection, account number and its confirmation, account name, amount, and the depositor's name
 * and mobile number. The constructor fills every field from the given root view. unbind clears the
 * same fields and drops the target, so the fragment holds no view references once its view is
 * gone.
 */
package com.velvivan.imepaymerchant.features.banking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class BankDepositFromSendMoneyFragment_ViewBinding implements Unbinder {
  private BankDepositFromSendMoneyFragment target;

  @UiThread
  public BankDepositFromSendMoneyFragment_ViewBinding(BankDepositFromSendMoneyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // expected class, so a layout change surfaces here at binding time rather than later as a null
    // field.
    target.tvWarningMessage = Utils.findRequiredViewAsType(source, R.id.tv_warning_message, "field 'tvWarningMessage'", TextView.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btnProceed'", IMERedButtonV2.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    target.inputSelectBank = Utils.findRequiredViewAsType(source, R.id.input_select_bank, "field 'inputSelectBank'", CustomMaterialInput.class);
    target.inputAccountNumber = Utils.findRequiredViewAsType(source, R.id.input_account_number, "field 'inputAccountNumber'", CustomMaterialInput.class);
    target.inputConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.input_confirm_account_number, "field 'inputConfirmAccountNumber'", CustomMaterialInput.class);
    target.inputAccountName = Utils.findRequiredViewAsType(source, R.id.input_account_name, "field 'inputAccountName'", CustomMaterialInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    target.inputDepositorName = Utils.findRequiredViewAsType(source, R.id.input_depositor_name, "field 'inputDepositorName'", CustomMaterialInput.class);
    target.inputDepositorMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_depositor_mobile_number, "field 'inputDepositorMobileNumber'", CustomMaterialInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDepositFromSendMoneyFragment target = this.target;
    // Unbinding twice throws, so the owner must call unbind exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so that views released with the layout
    // are not held by the fragment.
    target.tvWarningMessage = null;
    target.btnProceed = null;
    target.fab = null;
    target.inputSelectBank = null;
    target.inputAccountNumber = null;
    target.inputConfirmAccountNumber = null;
    target.inputAccountName = null;
    target.inputAmount = null;
    target.inputDepositorName = null;
    target.inputDepositorMobileNumber = null;
  }
}

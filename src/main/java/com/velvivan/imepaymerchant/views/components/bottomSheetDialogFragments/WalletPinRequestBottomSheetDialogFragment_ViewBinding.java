/*
 * Attaches the PIN button and PIN entry field of a WalletPinRequestBottomSheetDialogFragment to
 * views found under the given root; unbind clears them again.
 */
package com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;

public class WalletPinRequestBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private WalletPinRequestBottomSheetDialogFragment target;

  public WalletPinRequestBottomSheetDialogFragment_ViewBinding(
      WalletPinRequestBottomSheetDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // class.
    target.btn_pin_entered = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'btn_pin_entered'", Button.class);
    target.et_pin = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'et_pin'", IMEPayOTPEntryEditText.class);
  }

  @Override
  public void unbind() {
    WalletPinRequestBottomSheetDialogFragment target = this.target;
    // A second unbind throws because target was already cleared. The two fields are nulled only
    // after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pin_entered = null;
    target.et_pin = null;
  }
}

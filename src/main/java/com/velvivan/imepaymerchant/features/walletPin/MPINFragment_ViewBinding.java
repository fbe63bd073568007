/*
 * Looks up the OK button and the two PIN fields by id and stores them in the fragment's fields,
 * throwing at bind time if any is missing or of another type; unbind clears them once.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class MPINFragment_ViewBinding implements Unbinder {
  private MPINFragment target;

  /**
   * No listener is set here; MPINFragment attaches its own click listener after binding.
   */
  public MPINFragment_ViewBinding(MPINFragment target, View source) {
    this.target = target;

    target.walletPinOkBtn = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'walletPinOkBtn'", IMERedButton.class);
    target.walletPinEditText = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'walletPinEditText'", EditText.class);
    target.walletPinEditTextConfirm = Utils.findRequiredViewAsType(source, R.id.walletPinEditTextConfirm, "field 'walletPinEditTextConfirm'", EditText.class);
  }

  @Override
  public void unbind() {
    MPINFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletPinOkBtn = null;
    target.walletPinEditText = null;
    target.walletPinEditTextConfirm = null;
  }
}

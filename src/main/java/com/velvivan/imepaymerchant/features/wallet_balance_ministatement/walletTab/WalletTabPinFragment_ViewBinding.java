/*
 * Connects WalletTabPinFragment's OK button and PIN field to views in the given layout by resource
 * id. Utils.findRequiredViewAsType throws if either view is absent or of another type. unbind()
 * clears the stored fragment first, so a second call throws IllegalStateException, then nulls both
 * fields.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;

public class WalletTabPinFragment_ViewBinding implements Unbinder {
  private WalletTabPinFragment target;

  @UiThread
  public WalletTabPinFragment_ViewBinding(WalletTabPinFragment target, View source) {
    this.target = target;

    target.okButton = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'okButton'", Button.class);
    target.pinEdTxt = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'pinEdTxt'", IMEPayOTPEntryEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTabPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
    target.pinEdTxt = null;
  }
}

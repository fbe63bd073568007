/*
 * Connects WalletPinFragment's four annotated fields to views in the given layout, throwing if an
 * id is missing or has the wrong type. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;

public class WalletPinFragment_ViewBinding implements Unbinder {
  private WalletPinFragment target;

  @UiThread
  public WalletPinFragment_ViewBinding(WalletPinFragment target, View source) {
    this.target = target;

    target.okButton = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'okButton'", Button.class);
    target.pinEdTxt = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'pinEdTxt'", IMEPayOTPEntryEditText.class);
    target.fingerprintLayout = Utils.findRequiredViewAsType(source, R.id.ln_fingerLayout, "field 'fingerprintLayout'", LinearLayout.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPinFragment target = this.target;
    // target is cleared before the fields are nulled, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
    target.pinEdTxt = null;
    target.fingerprintLayout = null;
    target.tv_description = null;
  }
}

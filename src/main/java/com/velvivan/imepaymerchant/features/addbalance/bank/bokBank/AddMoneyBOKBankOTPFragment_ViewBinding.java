/*
 * Wires AddMoneyBOKBankOTPFragment to its layout: the constructor finds the OTP EditText and the
 * proceed RelativeLayout in the source view and puts them into the fragment's fields. It gives
 * proceed a debouncing click listener that calls onProceed. unbind reverses all of this.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AddMoneyBOKBankOTPFragment_ViewBinding implements Unbinder {
  private AddMoneyBOKBankOTPFragment target;

  private View proceedView;

  public AddMoneyBOKBankOTPFragment_ViewBinding(final AddMoneyBOKBankOTPFragment target,
      View source) {
    this.target = target;

    View view;
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp_pin_entry, "field 'otp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_next, "field 'proceed' and method 'onProceed'");
    target.proceed = Utils.castView(view, R.id.rl_btn_next, "field 'proceed'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the fragment's field is cleared.
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProceed();
      }
    });
  }

  @Override
  public void unbind() {
    AddMoneyBOKBankOTPFragment target = this.target;
    // A second call to unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp = null;
    target.proceed = null;

    // Removes the click listener, so a later tap cannot call onProceed on a fragment whose fields
    // are null.
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}

/*
 * Connects ResetWalletPinFragmentV2's five view fields to an inflated layout by id and type in the
 * constructor; unbind() releases them all and may be called only once.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class ResetWalletPinFragmentV2_ViewBinding implements Unbinder {
  private ResetWalletPinFragmentV2 target;

  public ResetWalletPinFragmentV2_ViewBinding(ResetWalletPinFragmentV2 target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field from
    // the text argument.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.dobInputWrapper = Utils.findRequiredViewAsType(source, R.id.dobInputWrapper, "field 'dobInputWrapper'", TextInputLayout.class);
    target.etDob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'etDob'", ImePayEditText.class);
    target.rlDob = Utils.findRequiredViewAsType(source, R.id.rl_dob, "field 'rlDob'", RelativeLayout.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'continueBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResetWalletPinFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw above.
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbinding.
    target.llRoot = null;
    target.dobInputWrapper = null;
    target.etDob = null;
    target.rlDob = null;
    target.continueBtn = null;
  }
}

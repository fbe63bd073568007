/*
 * Connects RequestNewPinConfirmationV2's view fields to the views of an inflated layout. The
 * constructor looks each one up by id in the given root and casts it to the field's type. unbind()
 * later drops every reference, after which the fragment's view fields are null.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class RequestNewPinConfirmationV2_ViewBinding implements Unbinder {
  private RequestNewPinConfirmationV2 target;

  public RequestNewPinConfirmationV2_ViewBinding(RequestNewPinConfirmationV2 target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field from the text argument, if no view has this
    // id or the view is of another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.newPinWrapper = Utils.findRequiredViewAsType(source, R.id.newPinWrapper, "field 'newPinWrapper'", TextInputLayout.class);
    target.newPinEdTxt = Utils.findRequiredViewAsType(source, R.id.newPinEdTxt, "field 'newPinEdTxt'", EditText.class);
    target.confirmNewPinWrapper = Utils.findRequiredViewAsType(source, R.id.newPinConfirmWrapper, "field 'confirmNewPinWrapper'", TextInputLayout.class);
    target.confirmNewPinEdTxt = Utils.findRequiredViewAsType(source, R.id.newPinConfirmEdTxt, "field 'confirmNewPinEdTxt'", EditText.class);
    target.changePinProceedBtn = Utils.findRequiredViewAsType(source, R.id.changePinProceedBtn, "field 'changePinProceedBtn'", Button.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestNewPinConfirmationV2 target = this.target;
    // target is cleared before the fields, so a second unbind() fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.newPinWrapper = null;
    target.newPinEdTxt = null;
    target.confirmNewPinWrapper = null;
    target.confirmNewPinEdTxt = null;
    target.changePinProceedBtn = null;
    target.tvCancel = null;
  }
}

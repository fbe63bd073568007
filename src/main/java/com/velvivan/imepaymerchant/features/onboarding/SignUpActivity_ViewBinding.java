/*
 * Assigns SignUpActivity's number field and floating button from the view tree by id, failing if
 * either view is missing. unbind clears both fields and throws if called again.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // The etMobileNumber field comes from the view with id et_msisdn, and it must be an EditText.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_msisdn, "field 'etMobileNumber'", EditText.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNumber = null;
    target.fab = null;
  }
}

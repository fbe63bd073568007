/*
 * Fills the fragment's four view fields from the inflated layout by ID, and clears them again on
 * unbind.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class ResetPinFragment_ViewBinding implements Unbinder {
  private ResetPinFragment target;

  @UiThread
  public ResetPinFragment_ViewBinding(ResetPinFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is missing from the layout or the
    // view has another type.
    target.questionEdTxt = Utils.findRequiredViewAsType(source, R.id.questionEdTxt, "field 'questionEdTxt'", EditText.class);
    target.answerWrapper = Utils.findRequiredViewAsType(source, R.id.answerWrapper, "field 'answerWrapper'", TextInputLayout.class);
    target.answerEdTxt = Utils.findRequiredViewAsType(source, R.id.answerEdTxt, "field 'answerEdTxt'", EditText.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.proceedBtn, "field 'proceedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPinFragment target = this.target;
    // Unbinding works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionEdTxt = null;
    target.answerWrapper = null;
    target.answerEdTxt = null;
    target.proceedBtn = null;
  }
}

/*
 * Connects SignUpActivityOld's six view fields to the views with the matching ids when it is
 * constructed, and sets them back to null in unbind. A missing view, or one that is not of the
 * declared type, makes the required lookup fail straight away instead of leaving a null field.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;

public class SignUpActivityOld_ViewBinding implements Unbinder {
  private SignUpActivityOld target;

  /**
   * This defaults the search root to the window's decor view, so the content view has to be set
   * before this is called.
   */
  public SignUpActivityOld_ViewBinding(SignUpActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivityOld_ViewBinding(SignUpActivityOld target, View source) {
    this.target = target;

    target.input_layout_number = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'input_layout_number'", TextInputLayout.class);
    target.edit_text_number = Utils.findRequiredViewAsType(source, R.id.edit_text_number, "field 'edit_text_number'", ImePayMaskedEditText.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btnSignUp, "field 'btnSignUp'", IMERedButton.class);
    target.img_fill_arrow = Utils.findRequiredViewAsType(source, R.id.img_fill_arrow, "field 'img_fill_arrow'", ImageView.class);
    // The field name and the layout id differ here: toolbar comes from mainGenericToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.supportView, "field 'supportView'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SignUpActivityOld target = this.target;
    // The binding can be cleared only once; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_layout_number = null;
    target.edit_text_number = null;
    target.btnSignUp = null;
    target.img_fill_arrow = null;
    target.toolbar = null;
    target.supportView = null;
  }
}

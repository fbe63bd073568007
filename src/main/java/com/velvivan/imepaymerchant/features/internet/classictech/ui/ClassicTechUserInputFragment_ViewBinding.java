/*
 * Connects the fragment's five bound view fields to views found by id under a root view, and
 * clears them again. The constructor looks up each view, and the quoted field names serve as error
 * text. unbind nulls the target first and then every field, so a second call throws
 * IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ClassicTechUserInputFragment_ViewBinding implements Unbinder {
  private ClassicTechUserInputFragment target;

  public ClassicTechUserInputFragment_ViewBinding(ClassicTechUserInputFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with a view of the given type; otherwise
    // ButterKnife throws instead of leaving the field null.
    target.ctechUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.classicTechUsernameEdtTxt, "field 'ctechUsernameEdTxt'", CustomOuterInput.class);
    target.classicTechCustomerPhoneNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.classicTechCustomerPhoneNumberEdTxt, "field 'classicTechCustomerPhoneNumberEdTxt'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassicTechUserInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.ctechUsernameEdTxt = null;
    target.classicTechCustomerPhoneNumberEdTxt = null;
    target.favLayout = null;
    target.proceedBtn = null;
    target.recentContainer = null;
  }
}

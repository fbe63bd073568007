/*
 * Binds six views of a ReliantInternetFragment's layout to the fragment's fields, and clears them
 * again. The constructor looks up each view by id in the given root using ButterKnife's required
 * lookup, which fails when the id is missing or the view has another type. unbind sets the same
 * six fields back to null.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ReliantInternetFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. It is set to null there, which marks the binding
   * as used up.
   */
  private ReliantInternetFragment target;

  public ReliantInternetFragment_ViewBinding(ReliantInternetFragment target, View source) {
    this.target = target;

    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.reliantCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.reliantCustomerUsernameEdTxt, "field 'reliantCustomerUsernameEdTxt'", CustomOuterInput.class);
    target.reliantCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.reliantCustomerNameEdTxt, "field 'reliantCustomerNameEdTxt'", CustomOuterInput.class);
    target.reliantCustomerMobileEdTxt = Utils.findRequiredViewAsType(source, R.id.reliantCustomerMobileEdTxt, "field 'reliantCustomerMobileEdTxt'", CustomOuterInput.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    ReliantInternetFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favLayout = null;
    target.recentContainer = null;
    target.reliantCustomerUsernameEdTxt = null;
    target.reliantCustomerNameEdTxt = null;
    target.reliantCustomerMobileEdTxt = null;
    target.proceedBtn = null;
  }
}

/*
 * Binds the fragment's input fields, proceed button and two layouts to views found by id under a
 * root view, and clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PokharaNetFragment_ViewBinding implements Unbinder {
  private PokharaNetFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if an id is missing from source or the
   * view is not of the named class, and the quoted field name is used in that failure message.
   */
  public PokharaNetFragment_ViewBinding(PokharaNetFragment target, View source) {
    this.target = target;

    // Field and id names differ: proceedBtn comes from fab_proceed, and the pokhara-named fields
    // come from internet-named ids.
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.pokharaAccNoEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAccNoEdTxt, "field 'pokharaAccNoEdTxt'", CustomOuterInput.class);
    target.pokharaAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAmountEdTxt, "field 'pokharaAmountEdTxt'", CustomOuterInput.class);
    target.pokharaRemarks = Utils.findRequiredViewAsType(source, R.id.remarksEdTxt, "field 'pokharaRemarks'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.internetCustomerPhoneNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerPhoneNumberEdTxt, "field 'internetCustomerPhoneNumberEdTxt'", CustomOuterInput.class);
    target.internetCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerNameEdTxt, "field 'internetCustomerNameEdTxt'", CustomOuterInput.class);
  }

  @Override
  public void unbind() {
    PokharaNetFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks this binding as unbound before the fragment's eight view fields are set to null, so
    // the fragment no longer holds those views.
    this.target = null;

    target.proceedBtn = null;
    target.pokharaAccNoEdTxt = null;
    target.pokharaAmountEdTxt = null;
    target.pokharaRemarks = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.internetCustomerPhoneNumberEdTxt = null;
    target.internetCustomerNameEdTxt = null;
  }
}

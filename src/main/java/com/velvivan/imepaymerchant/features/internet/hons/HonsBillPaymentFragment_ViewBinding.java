/*
 * Copies eight views out of the inflated fragment layout into the fragment's fields, and unbind
 * later sets those same fields back to null. The constructor must run before unbind, and unbind
 * can run only once. Each lookup throws if its id is missing from the layout or the view has a
 * different class, so a layout change fails as soon as the binding is created.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binding for HonsBillPaymentFragment (layout fragment_hons), created by ButterKnife.bind.
 * recentView is not bound here because the fragment builds it in code.
 */
public class HonsBillPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is the marker that the bindings were already
   * cleared.
   */
  private HonsBillPaymentFragment target;

  public HonsBillPaymentFragment_ViewBinding(HonsBillPaymentFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the lookup fails.
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    // The Hons fields are bound to ids named for the generic internet form, so the layout must
    // keep those ids.
    target.honsCustomerIdEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAccNoEdTxt, "field 'honsCustomerIdEdTxt'", CustomOuterInput.class);
    target.honsCustomerPhoneNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerPhoneNumberEdTxt, "field 'honsCustomerPhoneNumberEdTxt'", CustomOuterInput.class);
    target.honsCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerNameEdTxt, "field 'honsCustomerNameEdTxt'", CustomOuterInput.class);
    target.honsAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAmountEdTxt, "field 'honsAmountEdTxt'", CustomOuterInput.class);
    target.honsRemarksEdTxt = Utils.findRequiredViewAsType(source, R.id.remarksEdTxt, "field 'honsRemarksEdTxt'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HonsBillPaymentFragment target = this.target;
    // A second unbind throws instead of passing quietly, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // fragment alive.
    this.target = null;

    // Nulling each field lets the old views be collected after the fragment's view is gone.
    target.proceedBtn = null;
    target.honsCustomerIdEdTxt = null;
    target.honsCustomerPhoneNumberEdTxt = null;
    target.honsCustomerNameEdTxt = null;
    target.honsAmountEdTxt = null;
    target.honsRemarksEdTxt = null;
    target.favLayout = null;
    target.recentContainer = null;
  }
}

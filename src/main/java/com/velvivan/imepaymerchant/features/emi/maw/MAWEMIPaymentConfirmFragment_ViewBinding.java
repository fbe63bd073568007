/*
 * Connects MAWEMIPaymentConfirmFragment's proceed button, four labels and package spinner to views
 * of an inflated layout, and clears them again on unbind. The lookups write directly into the
 * fragment's fields, so the fragment can use the views as soon as the constructor returns.
 */
package com.velvivan.imepaymerchant.features.emi.maw;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;

public class MAWEMIPaymentConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MAWEMIPaymentConfirmFragment target;

  public MAWEMIPaymentConfirmFragment_ViewBinding(MAWEMIPaymentConfirmFragment target,
      View source) {
    // Every view is required: a missing id, or a view of another type, makes Butter Knife raise an
    // error that names the field.
    this.target = target;

    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.techmindsTabProceedBtn, "field 'payBillBtn'", CustomFloatingButton.class);
    target.userNameTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkUserNameTxtView, "field 'userNameTxtView'", TextView.class);
    target.cIDTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkCIdTxtView, "field 'cIDTxtView'", TextView.class);
    target.noteTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkNoteTxtView, "field 'noteTxtView'", TextView.class);
    target.userBillAmountTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkAmountTxtView, "field 'userBillAmountTxtView'", TextView.class);
    target.neaLocationSpinner = Utils.findRequiredViewAsType(source, R.id.worldLinkPackageSpinner, "field 'neaLocationSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    MAWEMIPaymentConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.payBillBtn = null;
    target.userNameTxtView = null;
    target.cIDTxtView = null;
    target.noteTxtView = null;
    target.userBillAmountTxtView = null;
    target.neaLocationSpinner = null;
  }
}
